/*
 * Bundles the drawer's data source and view with the root category list and a map from each root
 * id string to its child categories. It holds no logic: DrawerView fills and reads these
 * package-visible fields directly.
 */
package com.rennetor.drawer.screen;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.data.model.Category;

import java.util.HashMap;
import java.util.List;

public final class DrawerPresenter {
	ActivityContract dataSource;
	DrawerView view;
	List<Category> categories;
	HashMap<String, List<Category>> categoryMap;

	public DrawerPresenter(final ActivityContract dataSource, final DrawerView view) {
		this.dataSource = dataSource;
		this.view = view;
	}
}
