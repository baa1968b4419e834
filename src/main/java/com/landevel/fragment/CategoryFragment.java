/*
 * Shows a two-pane category browser with a search box: top-level categories in one list and the
 * sub-categories of the selected one in the other. The layout is inflated once, listeners are
 * wired, and the categories are requested. CategoryCallback fills the list and starts the
 * sub-category request for the first entry; CategoryClickListener does the same for later choices.
 * The package-visible fields are the state these helpers read and write. The top-level load states
 * go through the LoadMoreHelper, and the sub-category states go through showState.
 */
package com.landevel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevel.adapter.CategoryTabAdapter;
import com.landevel.adapter.SecCategoryAdapter;
import com.landevel.bean.Category;
import com.landevel.bean.SecCategory;
import com.landevel.network.ReceiveData;
import com.landevel.network.RestClient;
import com.landevel.taotao.CommodityListActivity;
import com.landevel.taotao.R;
import com.landevel.util.CommonUtils;
import com.landevel.view.loading.LoadMoreHelper;
import com.landevel.view.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CategoryFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private EditText searchEdit;
    private ImageView searchButton;
    /**
     * Read by CategoryClickListener to map a clicked row view back to its adapter position.
     */
    RecyclerView categoryList;
    private RecyclerView subCategoryList;
    /**
     * Shows the loading, network-error, error and content states of the top-level category
     * request; it is built over container in initViews.
     */
    LoadMoreHelper loadStateView;
    /**
     * Also used by SubCategoryClickListener as the anchor view for its snackbar.
     */
    LinearLayout container;

    private LinearLayoutManager categoryLayoutManager;

    /**
     * Filled by CategoryCallback; indices match the rows of the tab adapter.
     */
    ArrayList<Category> categories;
    CategoryTabAdapter categoryAdapter;

    /**
     * Replaced on each successful sub-category reply by SubCategoryCallback; the adapter reads
     * this same list.
     */
    ArrayList<SecCategory> subCategories;
    SecCategoryAdapter subCategoryAdapter;

    /**
     * Id of the highlighted top-level category; it is sent as the type parameter of the
     * sub-category request.
     */
    int selectedCategoryId;

    private RelativeLayout loadingPanel;
    private RelativeLayout internetPanel;
    private RelativeLayout failurePanel;

    private Button failureRetryButton;
    private TextView internetRetryText;

    /**
     * True from the start of a sub-category request until its callback runs; CategoryClickListener
     * ignores clicks while it is set.
     */
    Boolean loading = false;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static CategoryFragment newInstance() {
        Bundle args = new Bundle();
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and kept in rootView, so a later onCreateView returns the
        // same view with its loaded data and sends no new request.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment1, container, false);
            initViews(rootView);
            // A retry from the top-level error state reruns loadCategories.
            loadStateView.setRetryListener(new CategoryRetryListener(this));
            loadCategories();
        }
        return rootView;
    }

    /**
     * Checks connectivity first: when offline it shows the helper's network error and sends
     * nothing. Otherwise it shows loading and enqueues the request with type 0; CategoryCallback
     * handles the answer.
     */
    final void loadCategories() {
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            loadStateView.showNetworkError();
            return;
        }
        loadStateView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        Call<ReceiveData.CategoryResponse> call = RestClient.api().getCategory(params);
        call.enqueue(new CategoryCallback(this));
    }

    /**
     * Requests the sub-categories of selectedCategoryId; for example, id 12 sends type "12". When
     * offline it shows panel 2 and leaves loading false, so another category can still be clicked.
     * Otherwise it sets loading, shows the loading panel and enqueues the call.
     */
    final void loadSubCategories() {
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            showState(2);
            return;
        }
        loading = true;
        showState(1);
        Map<String, String> params = new HashMap<>();
        params.put("type", selectedCategoryId + "");
        Call<ReceiveData.SecCategoryResponse> call = RestClient.api().getSecCategory(params);
        call.enqueue(new SubCategoryCallback(this));
    }

    /**
     * Must run before any request, because it creates the lists, adapters and load helper that the
     * callbacks use. Each adapter is given the list object held in a field, so the callbacks
     * change data through these fields and then notify the adapters.
     */
    private void initViews(View rootView) {
        searchEdit = (EditText) rootView.findViewById(R.id.content);
        searchEdit.setOnEditorActionListener(new SearchEditorListener(this));

        searchButton = (ImageView) rootView.findViewById(R.id.search);
        searchButton.setOnClickListener(this);

        categoryList = (RecyclerView) rootView.findViewById(R.id.recyclerView0);
        subCategoryList = (RecyclerView) rootView.findViewById(R.id.recyclerView1);

        container = (LinearLayout) rootView.findViewById(R.id.container);
        loadStateView = new LoadMoreHelper(getActivity(), container);

        categories = new ArrayList<>();
        categoryAdapter = new CategoryTabAdapter(getActivity(), categories, new CategoryClickListener(this));
        categoryList.setAdapter(categoryAdapter);
        categoryLayoutManager = new LinearLayoutManager(getActivity());
        categoryList.setLayoutManager(categoryLayoutManager);
        categoryList.setItemAnimator(new DefaultItemAnimator());
        categoryList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        subCategories = new ArrayList<>();
        subCategoryAdapter = new SecCategoryAdapter(getActivity(), subCategories, new SubCategoryClickListener(this));
        subCategoryList.setAdapter(subCategoryAdapter);
        LinearLayoutManager subCategoryLayoutManager = new LinearLayoutManager(getActivity());
        subCategoryList.setLayoutManager(subCategoryLayoutManager);
        subCategoryList.setItemAnimator(new DefaultItemAnimator());

        loadingPanel = (RelativeLayout) rootView.findViewById(R.id.load);
        internetPanel = (RelativeLayout) rootView.findViewById(R.id.internet);
        failurePanel = (RelativeLayout) rootView.findViewById(R.id.failure);

        // Both panels use the same child id for their retry control, so each lookup is scoped to
        // its own panel to find the right one.
        failureRetryButton = (Button) failurePanel.findViewById(R.id.exception_button);
        internetRetryText = (TextView) internetPanel.findViewById(R.id.exception_button);

        failureRetryButton.setOnClickListener(new FailureRetryListener(this));
        internetRetryText.setOnClickListener(new InternetRetryListener(this));

        // All three panels start hidden; showState controls them from then on.
        loadingPanel.setVisibility(View.GONE);
        internetPanel.setVisibility(View.GONE);
        failurePanel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The search icon starts a search, and a view with the retry id reloads the
        // sub-categories.
        switch (v.getId()) {
            case R.id.search:
                search();
                break;
            case R.id.exception_button:
                loadSubCategories();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the commodity list with the typed text as the keyword extra, even when it is empty,
     * then clears the box for the next search.
     */
    final void search() {
        Intent intent = new Intent(getActivity(), CommodityListActivity.class);
        intent.putExtra("keyword", searchEdit.getText().toString());
        startActivity(intent);
        searchEdit.setText("");
    }

    // 0: content, 1: loading, 2: no network, 3: failure
    void showState(int state) {
        // States 0 to 3 each leave exactly one of the sub-category list and the three panels
        // visible; any other value leaves visibility unchanged.
        switch (state) {
            case 0:
                subCategoryList.setVisibility(View.VISIBLE);
                loadingPanel.setVisibility(View.GONE);
                internetPanel.setVisibility(View.GONE);
                failurePanel.setVisibility(View.GONE);
                break;
            case 1:
                subCategoryList.setVisibility(View.GONE);
                loadingPanel.setVisibility(View.VISIBLE);
                internetPanel.setVisibility(View.GONE);
                failurePanel.setVisibility(View.GONE);
                break;
            case 2:
                subCategoryList.setVisibility(View.GONE);
                loadingPanel.setVisibility(View.GONE);
                internetPanel.setVisibility(View.VISIBLE);
                failurePanel.setVisibility(View.GONE);
                break;
            case 3:
                subCategoryList.setVisibility(View.GONE);
                loadingPanel.setVisibility(View.GONE);
                internetPanel.setVisibility(View.GONE);
                failurePanel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
