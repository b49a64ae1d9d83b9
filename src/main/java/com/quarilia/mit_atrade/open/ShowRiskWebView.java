/*
 * A WebView subclass that reports each scroll change to an optional ScrollListener. The agreement
 * screens use it to detect when the page is scrolled near its end.
 */
package com.quarilia.mit_atrade.open;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ShowRiskWebView extends WebView {

    public ShowRiskWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public ShowRiskWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShowRiskWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowRiskWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base call runs first, so the scroll position getters already return the new offset
        // when the listener reads them.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled();
        }
    }

    /**
     * Public and null by default: screens assign it directly, and while it is null the callback is
     * skipped.
     */
    public ScrollListener scrollListener;
    public interface ScrollListener {
        public void onScrolled();
    }

}
