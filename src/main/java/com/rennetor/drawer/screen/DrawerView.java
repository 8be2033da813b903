/*
 * Builds the navigation drawer: a my-account item above an expandable category list whose footer
 * holds about-us and contact-us items. Every click becomes one call on a single DrawerListener.
 * The constructors create the presenter and inflate the layout; setupView wires the footer,
 * adapter and click handlers, then calls setupListeners to load categories into the presenter and
 * share them with the adapter. Category clicks post the chosen Category on the event bus before
 * the listener is called.
 */
package com.rennetor.drawer.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.rennetor.common.base.BaseLinearLayout;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.model.Category;
import com.rennetor.drawer.adapter.DrawerCategoryAdapter;
import com.rennetor.drawer.widget.DrawerItemWithIcon;
import com.rennetor.drawer.widget.DrawerListFooter;
import com.rennetor.shoptv.R;

import java.util.HashMap;

public class DrawerView extends BaseLinearLayout
        implements View.OnClickListener, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, DrawerListFooter.FooterListener
{
    /**
     * Must be called before the first click reaches this view or its footer, because every handler
     * calls the listener without a null check.
     */
    public void setListener(final DrawerListener listener) {
        this.listener = listener;
    }

    public interface DrawerListener {
        void onAboutUsSelected();
        void onContactUsSelected();
        void onCategorySelected();
        void onHomeSelected();
        void onMyAccountSelected();
    }

    @Bind(R.id.rennetor_view_drawer_item_my_account)
    DrawerItemWithIcon mItemMyAccount;
    @Bind(R.id.rennetor_view_drawer_expandablelistview_categories)
    ExpandableListView mExpandableListView;
    DrawerCategoryAdapter adapter;
    /**
     * Carries the category list and map that setupListeners builds and the click handlers read.
     */
    private DrawerPresenter presenter;
    private DrawerListFooter footer;

    private DrawerListener listener;


    public DrawerView(final Context context) {
        super(context);
        this.initView();
    }

    public DrawerView(final Context context, final AttributeSet attributes) {
        super(context, attributes);
        this.initView();
    }

    public DrawerView(final Context context, final AttributeSet attributes, final int defStyleAttr) {
        super(context, attributes, defStyleAttr);
        this.initView();
    }

    /**
     * Shared by all three constructors; host and context come from the base layout, and the
     * presenter exists before the layout is inflated.
     */
    private void initView() {
        presenter = new DrawerPresenter(host, this);
        inflate(context, R.layout.rennetor_view_drawer, this);
    }

    /**
     * The footer is added before the adapter is set, and this view registers itself for footer,
     * item, child and group clicks before the category data is loaded.
     */
    @Override
    protected final void setupView() {
        footer = new DrawerListFooter(context);
        footer.setListener(this);
        adapter = new DrawerCategoryAdapter(context);

        mExpandableListView.addFooterView(footer);
        mExpandableListView.setAdapter(adapter);

        mItemMyAccount.setOnClickListener(this);
        mExpandableListView.setOnChildClickListener(this);
        mExpandableListView.setOnGroupClickListener(this);
        setupListeners();
    }

    /**
     * Loads the data with one repository call for the root categories, then one
     * getCategoriesWithAll call per root. Each result is keyed by the root id as a string, so
     * roots with ids 5 and 9 give keys "5" and "9". A repeated id overwrites the earlier entry,
     * and both groups then show the later list.
     */
    @Override
    protected final void setupListeners() {
        presenter.categoryMap = new HashMap<>();
        presenter.categories = presenter.dataSource.getDataRepository().getRootCategories();
        for (final Category category : presenter.categories) {
            presenter.categoryMap.put(String.valueOf(category.id), presenter.dataSource.getDataRepository().getCategoriesWithAll(category.id, category.value, category.title));
        }

        // Hand the loaded categories and their children to the list adapter
        // The adapter shares the presenter's list and map instances, so group positions in the
        // click handlers index the same data the list shows.
        adapter.groups = presenter.categories;
        adapter.childMap = presenter.categoryMap;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(final View view) {
        // Only the my-account id is routed; any other id is ignored.
        switch (view.getId()) {
            case R.id.rennetor_view_drawer_item_my_account:
                listener.onMyAccountSelected();
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Footer callbacks are forwarded unchanged to the drawer listener.
     */
    @Override
    public final void onAboutUsClicked() {
        listener.onAboutUsSelected();
    }

    @Override
    public final void onContactUsClicked() {
        listener.onContactUsSelected();
    }

    /**
     * Resolves the child from the same map the adapter shows. For example, group 2 with id 7 and
     * child 0 reads categoryMap.get("7").get(0). The child is posted, its group collapsed and the
     * listener told; returning false leaves the click unconsumed.
     */
    @Override
    public boolean onChildClick(final ExpandableListView parent, final View child,
                                          final int groupPosition, final int childPosition,
                                          final long id) {
        final Category childCategory = presenter.categoryMap.get(String.valueOf(presenter.categories.get(groupPosition).id)).get(childPosition);
        EventBusHelper.postStickyEvent(childCategory);
        mExpandableListView.collapseGroup(groupPosition);
        listener.onCategorySelected();
        return false;
    }

    /**
     * Group 0 always means home. Any other group with no children acts as a leaf: its Category is
     * posted, the listener is told and the group collapsed. Groups with children fall through, and
     * returning false lets the ExpandableListView expand or collapse them itself.
     */
    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View v,
                                final int groupPosition, final long id) {

        if (groupPosition == 0) {
            listener.onHomeSelected();
        } else if (adapter.getChildrenCount(groupPosition) == 0) {
            final Category category = presenter.categories.get(groupPosition);
            EventBusHelper.postStickyEvent(category);
            listener.onCategorySelected();
            mExpandableListView.collapseGroup(groupPosition);
        }

        return false;
    }
}
