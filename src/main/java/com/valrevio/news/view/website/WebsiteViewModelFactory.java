/*
 * Factory that builds a WebsiteViewModel for a fixed category id. WebsiteFragment passes it to
 * ViewModelProvider.
 */
package com.valrevio.news.view.website;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class WebsiteViewModelFactory implements ViewModelProvider.Factory {
    private final String tabId;

    public WebsiteViewModelFactory(String tabID) {
        this.tabId = tabID;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a request for a supertype of WebsiteViewModel, such as
        // ViewModel itself.
        if (modelClass.isAssignableFrom(WebsiteViewModel.class)) {
            return (T) new WebsiteViewModel(this.tabId);
        }
        // Any unrelated model class makes the factory throw, so it only serves this one model.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
