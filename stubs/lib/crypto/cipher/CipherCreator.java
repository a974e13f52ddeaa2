package lib.crypto.cipher;

/**
 * Stand-in for the cipher library the app was built with (not served here). It holds no working
 * decoder: {@link #encrypt(String)} hands the text back unchanged.
 */
public final class CipherCreator {
    private CipherCreator() {
    }

    public static CipherCreator create(String key, String salt, byte[] iv) {
        return new CipherCreator();
    }

    public String encrypt(String text) {
        return text;
    }
}
