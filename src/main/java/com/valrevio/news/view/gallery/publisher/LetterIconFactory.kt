/*
 * Renders a square bitmap that shows the first character of a name in white on a colored
 * background, which fills either the whole square or only an inscribed circle. createIcon passes
 * the shared background color to drawLetterIcon. drawLetterIcon first stores the context and text
 * size in LetterIconSettings, and createTextPaint reads both back, so those assignments must come
 * first. The letter's measured box is then centered in the bitmap.
 */
package com.valrevio.news.view.gallery.publisher

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint

class LetterIconFactory internal constructor() {

    private fun drawLetterIcon(context: Context, size: Int, iconType: Int, text: String, bkColor: Int): BitmapDrawable {
        LetterIconSettings.uiContext = context
        // Must run before createTextPaint, which reads textSize and uiContext from these shared
        // settings.
        LetterIconSettings.textSize = getTextSizeRatio(size)


        val firstLetter = firstLetter(text)
        val textPaint: Paint = createTextPaint()
        val bitmapPaint: Paint = createPaint()
        bitmapPaint.isAntiAlias = true
        val bitmapRect = Rect(0, 0, size, size)
        // 绘制圆形
        if (iconType == 0) {
            // Type 0 fills the whole square and later draws the circle in fully transparent color
            // 0, which leaves the square unchanged; any other type does the reverse, so only the
            // circle is colored.
            bitmapPaint.color = IconColor(bkColor).resolve()
        } else {
            bitmapPaint.color = 0
        }
        val bitmap: Bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawRect(bitmapRect, bitmapPaint)
        if (iconType == 0) {
            bitmapPaint.color = 0
        } else {
            bitmapPaint.color = IconColor(bkColor).resolve()
        }
        // 绘制居中文字
        val textRect = RectF(bitmapRect)
        // 测量第一个字母所占的边界(用来居中)
        textRect.right = textPaint.measureText(firstLetter, 0, 1)
        // Text height from ascent to descent; ascent is negative, so this adds both extents.
        textRect.bottom = textPaint.descent() - textPaint.ascent()
        // 用字母所占的边界的宽度(高度)得出字母左(上)边的坐标
        textRect.left += (bitmapRect.width() - textRect.right) / 2.0f
        // For size 200 and a letter 40 wide, left becomes (200 - 40) / 2 = 80; top is found the
        // same way from the text height.
        textRect.top += (bitmapRect.height() - textRect.bottom) / 2.0f
        val r = size / 2f

        canvas.drawCircle(r, r, r, bitmapPaint)
        // The baseline sits at top minus ascent, so the letter's ascent-to-descent box starts
        // exactly at the centered top.
        canvas.drawText(firstLetter, textRect.left, textRect.top - textPaint.ascent(), textPaint)

        return BitmapDrawable(LetterIconSettings.uiContext.resources, bitmap)
    }

    /**
     * 根据图标大小获取文字大小
     *
     * @param size 图标大小
     * @return 文字大小, size * 0.25
     */
    private fun getTextSizeRatio(size: Int): Float {
        // Size 200 gives 50, which createTextPaint scales by scaledDensity, for example to 100
        // pixels at a scaled density of 2.
        return (size * 0.25).toFloat()
    }

    /**
     * 获取首字母
     *
     * @param displayName
     * @return String
     */
    private fun firstLetter(displayName: String): String {
        val strs = displayName.toCharArray()
        // Takes only the first char; an empty name has no index 0 and throws.
        return strs[0].toString()
    }

    /**
     * @return the graphics Paint of Bitmap
     */
    private fun createPaint(): Paint {
        return Paint()
    }

    /**
     * @return the TextPaint of Char
     */
    private fun createTextPaint(): TextPaint {
        val textPaint = TextPaint()
        textPaint.isAntiAlias = true
        val sp = (LetterIconSettings.textSize
                * LetterIconSettings.uiContext.resources.displayMetrics.scaledDensity)
        textPaint.textSize = sp
        textPaint.color = Color.WHITE
        return textPaint
    }

    /**
     * get the TextColor
     *
     * @return color
     */
    val textColor: Int
        get() = LetterIconSettings.textColor

    /**
     * get backgroundColor
     *
     * @return bk_color
     */
    val backgroundColor: Int
        get() = LetterIconSettings.backgroundColor

    /**
     * create the letter icon for the name.
     *
     * @param context  context
     * @param size     size
     * @param iconType 0 is square, otherwise circle
     * @param text     name text
     * @return BitMapDrawable
     */
    fun createIcon(context: Context, size: Int, iconType: Int, text: String): BitmapDrawable {
        return drawLetterIcon(context, size, iconType, text, backgroundColor)
    }

}
