/*
 * Switches which one of several sibling views is visible. The inflated state layout, with its
 * loading, error and no-network children, is inserted into the content's parent beside it. The
 * shown field records the one visible view, so each switch hides only that view before showing the
 * next.
 */
package com.landevel.view.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.taotao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one state in place of a content view: loading, the content itself, an error or no
 * network (both retry on a tap), or a state view added under a key.
 */
public class LoadMoreHelper {

    private final View content;
    private final ViewGroup parent;
    private final View stateLayout;
    private final View loadingView;
    private final TextView loadingText;
    private final View errorView;
    private final View noNetworkView;
    private final Map<String, View> stateViews = new HashMap<>();
    private View shown;

    /**
     * content must already sit in a ViewGroup parent, because the cast and addView depend on it.
     */
    public LoadMoreHelper(Context context, View content) {
        this.content = content;
        parent = (ViewGroup) content.getParent();
        stateLayout = LayoutInflater.from(context).inflate(R.layout.layout_load_state, parent, false);
        loadingView = stateLayout.findViewById(R.id.stateLoading);
        loadingText = (TextView) stateLayout.findViewById(R.id.stateLoadingText);
        errorView = stateLayout.findViewById(R.id.stateError);
        noNetworkView = stateLayout.findViewById(R.id.stateNoNetwork);
        addBeside(stateLayout);
        shown = content;
    }

    private void addBeside(View view) {
        view.setVisibility(View.GONE);
        // Adding at the content's index with the content's layout params puts the new view in the
        // content's slot, one place before it and sized the same way.
        parent.addView(view, parent.indexOfChild(content), content.getLayoutParams());
    }

    public void setRetryListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
        noNetworkView.setOnClickListener(listener);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }

    public void addStateView(View view, String key) {
        // A view that already has a parent is only registered and not moved; a repeated key
        // replaces the earlier view.
        if (view.getParent() == null) {
            addBeside(view);
        }
        stateViews.put(key, view);
    }

    private void show(View view, View inner) {
        shown.setVisibility(View.GONE);
        // All three children of the state layout are set on every switch, so only the requested
        // one shows inside it.
        loadingView.setVisibility(inner == loadingView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(inner == errorView ? View.VISIBLE : View.GONE);
        noNetworkView.setVisibility(inner == noNetworkView ? View.VISIBLE : View.GONE);
        view.setVisibility(View.VISIBLE);
        shown = view;
    }

    public void showLoading() {
        show(stateLayout, loadingView);
    }

    public void hideLoading() {
        showContent();
    }

    public void showContent() {
        show(content, null);
    }

    public void showError() {
        show(stateLayout, errorView);
    }

    public void showNetworkError() {
        show(stateLayout, noNetworkView);
    }

    public void showState(String key) {
        // The key must have been added with addStateView first.
        show(stateViews.get(key), null);
    }
}
