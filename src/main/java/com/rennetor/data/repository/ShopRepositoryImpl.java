/*
 * Backs the ShopRepository contract with one shared instance that combines a SQLite helper, one
 * DAO per table and a preference store. Category, country, state, product-option, image and
 * address data go through the DAOs. The signed-in user, auth token, shop settings and reviewed
 * product ids are read from and written to preferences through the store's shared editor. The
 * constructor is private, so getInstance is the only way to obtain the object, and every DAO
 * shares the single DatabaseHelper created there. saveCategoryTree and clearUser replace stored
 * data wholesale rather than merging it.
 */
package com.rennetor.data.repository;

import android.content.Context;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.rennetor.data.prefs.PreferenceStore;
import com.rennetor.data.database.DatabaseHelper;
import com.rennetor.data.dao.CategoryDao;
import com.rennetor.data.dao.CountryDao;
import com.rennetor.data.dao.ProductDao;
import com.rennetor.data.dao.ProductImageDao;
import com.rennetor.data.dao.ProductVariantDao;
import com.rennetor.data.dao.ProfileAddressDao;
import com.rennetor.data.dao.StateDao;
import com.rennetor.data.model.Category;
import com.rennetor.data.model.Country;
import com.rennetor.data.model.Image;
import com.rennetor.data.model.ImageGroup;
import com.rennetor.data.model.Profile;
import com.rennetor.data.model.ProfileAddress;
import com.rennetor.data.model.Shop;
import com.rennetor.data.model.Variant;
import com.rennetor.data.model.VariantAttribute;
import com.rennetor.data.model.VariantPivot;
import com.rennetor.data.model.response.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ShopRepositoryImpl implements ShopRepository {

    /**
     * volatile so that a thread seeing a non-null reference in the unlocked check of getInstance
     * also sees a fully constructed object.
     */
    private static volatile ShopRepositoryImpl instance;

    private Context context;
    public PreferenceStore prefs;
    private DatabaseHelper dbHelper;
    private CategoryDao categoryDao;
    public CountryDao countryDao;
    public StateDao stateDao;
    public ProfileAddressDao profileDao;
    public ProductDao productDao;
    private ProductImageDao imageDao;
    private ProductVariantDao productOptionDao;

    /**
     * Double-checked locking. The first null check skips the lock on every call after creation.
     * The second check, inside the lock, stops two threads that both saw null from each building
     * an instance. The application context is kept rather than the caller's, so the singleton does
     * not hold on to a short-lived context such as an Activity.
     */
    public static ShopRepositoryImpl getInstance(Context context) {

        if (instance == null) {

            synchronized (ShopRepositoryImpl.class) {

                if (instance == null) {

                    instance = new ShopRepositoryImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private ShopRepositoryImpl(Context context) {
        this.context = context;
        this.prefs = PreferenceStore.getInstance(this.context);
        this.dbHelper = new DatabaseHelper(this.context);
        this.categoryDao = new CategoryDao(this.dbHelper);
        this.countryDao = new CountryDao(this.dbHelper);
        this.stateDao = new StateDao(this.dbHelper);
        this.profileDao = new ProfileAddressDao(this.dbHelper);
        this.productDao = new ProductDao(this.dbHelper);
        this.imageDao = new ProductImageDao(this.dbHelper);
        this.productOptionDao = new ProductVariantDao(this.dbHelper);
    }

    @Override
    public final List<Category> getRootCategories() {
        // Top-level categories are stored with parent_id "0", as saveCategoryTree assigns, so this
        // returns the top level including the Home entry.
        String parent_id = "0";
        return categoryDao.query("parent_id = ?", new String[]{parent_id});
    }

    @Override
    public final List<Country> getCountries() {
        return countryDao.query("", null);
    }

    @Override
    public final List<String> getStates() {
        return stateDao.query("", null);
    }

    @Override
    public final List<Category> getCategoriesWithAll(final int parentId, String allValue,
                                                     String value) {
        String parent_id = String.valueOf(parentId);
        List<Category> categories = categoryDao
            .query("parent_id = ?", new String[]{parent_id});
        // The synthetic entry is added only when the parent has children, so a parent without
        // children yields an empty list. For value "Shoes" and allValue "12", the entry at index 0
        // has title "All Shoes", label "Shoes", and both value and parentId set to "12". It exists
        // only in the returned list.
        if (categories.size() > 0) {
            //adding the first category "All category"
            Category category = new Category();
            category.value = allValue;
            category.parentId = allValue;
            category.title = "All " + value;
            category.label = value;
            categories.add(0, category);
        }
        return categories;
    }

    /**
     * Rebuilds the whole category table from a freshly fetched tree. Top-level items and their
     * direct children are kept only when their type is "category", ignoring case. Deeper
     * descendants of kept children are saved as they are. The table is cleared even when nothing
     * survives the filter, which leaves it empty.
     */
    public final void saveCategoryTree(List<Category> categoryGroup) {

        List<Category> categories = new ArrayList<Category>();
        if (categoryGroup != null) {
            //only categories that have sub categories (not products)

            for (Category item : categoryGroup) {
                if (item.type.equalsIgnoreCase("category")) {
                    //Modify the child categories that have products inside
                    List<Category> subItems = new ArrayList<>();
                    for (Category subItem : item.items) {
                        if (subItem.type.equalsIgnoreCase("category")) {
                            subItems.add(subItem);
                        }
                    }
                    // Replacing items with the filtered list drops direct children that are not
                    // categories, so the hasSub flag set below reflects category children only.
                    item.items.clear();
                    item.items = subItems;
                    categories.add(item);
                }
            }
        }
        // Clearing first keeps rows from an earlier tree from mixing with the new one. Row ids
        // returned by the inserts below then become the parent ids of children.
        categoryDao.deleteAll();
        if (categories.size() > 0) {
            //Add the home
            categories.add(0, new Category("Home", "Home", "Home", "Home", "Home",
                new ArrayList<Category>(), "0"));
            for (Category category : categories) {
                category.parentId = "0";
                if (!category.items.isEmpty()) {
                    category.hasSub = true;
                    // The row id returned by insert, as text, becomes parent_id for every child,
                    // so a parent must be inserted before its children. If this category gets row
                    // 7, its children are stored with parent_id "7", and getCategoriesWithAll(7,
                    // ...) later finds them.
                    long rowId = categoryDao.insert(category);
                    saveCategoryChildren(category.items, String.valueOf(rowId));
                }
                else {
                    categoryDao.insert(category);
                }
            }
        }
    }

    /**
     * recursively saves category children
     */
    private void saveCategoryChildren(List<Category> children, String parentId) {

        // Children are inserted depth-first. A child with items is flagged hasSub, and its own
        // subtree is saved under its new row id before the next sibling is handled, so recursion
        // depth follows tree depth.
        for (Category category : children) {
            category.parentId = parentId;
            if (!category.items.isEmpty()) {
                category.hasSub = true;
                long rowId = categoryDao.insert(category);
                saveCategoryChildren(category.items, String.valueOf(rowId));
            }
            else {
                categoryDao.insert(category);
            }
        }
    }

    /**
     * Converts the variants to rows keyed by product and option combination and hands them to
     * insertAll together. A null product id or variant list gives an empty batch.
     */
    public final void saveProductOptions(String productId, List<Variant> variants) {
        productOptionDao.insertAll(variantsToPivots(productId, variants));
    }

    /**
     * Builds one VariantPivot per variant, whose key joins each attribute's pivot value with "/".
     * For attribute values "Red" and "XL", the loop yields "Red/XL/", and trimming leaves
     * "Red/XL". Quantity is stored as its decimal string.
     */
    private List<VariantPivot> variantsToPivots(String productId, List<Variant> variants) {

        List<VariantPivot> options = new ArrayList<>();
        if (variants == null || productId == null) return options;
        for (Variant variant : variants) {
            String variantKey = "";
            for (VariantAttribute attr : variant.attrs) {
                variantKey += attr.pivot.value + "/";
            }
            // Removes the separator appended after the last attribute.
            variantKey = variantKey.substring(0, variantKey.length() - 1);

            VariantPivot option = new VariantPivot(variant.id, variantKey, productId,
                variant.price, String.valueOf(variant.quantity));
            options.add(option);
        }
        return options;
    }

    @Override
    public final List<VariantPivot> getProductOptions(String productId, String key) {
        // key must equal a joined option string built by variantsToPivots, such as "Red/XL", for a
        // row to match.
        return this.productOptionDao.queryWithOptions("product_id = ? AND value = ?",
            new String[]{productId, key}, "", "", "");
    }

    public final void saveProfileAddress(ProfileAddress address) {
        profileDao.insert(address);
    }

    public final void deleteProfileAddress(String id) {
        // sqlEscapeString wraps the id in single quotes and doubles any quote inside it. The id is
        // therefore matched as a string literal against the _id column that ProfileAddressDao
        // writes.
        profileDao.delete("_ID" + "=" + DatabaseUtils.sqlEscapeString(id));
    }

    /**
     * For each group, only images whose size is "original", ignoring case, are inserted. Each
     * image's url field is overwritten with the product id before insertion. A null group list
     * inserts nothing.
     */
    public final void updateImageUrls(String productId, List<ImageGroup> imageGroups) {
        if (imageGroups != null) {
            for (ImageGroup imageGroup : imageGroups) {
                List<Image> images = imageGroup.images;
                for (int i = 0; i < images.size(); i++) {

                    Image image = images.get(i);
                    if ("original".equalsIgnoreCase(image.size)) {

                        image.url = productId;
                        imageDao.insert(image);
                    }
                }
            }
        }
    }

    @Override
    public final User getUser() {
        return prefs.getUser();
    }

    @Override
    public final String getUserId() {
        return prefs.getUser().id;
    }

    public final String getAuthHeader() {
        // Prefixes the stored token with the Bearer scheme to form an Authorization header value.
        return "Bearer " + prefs.getToken();
    }

    /**
     * Writes every user and profile field through the store's shared editor. The keys match those
     * that clearUser blanks and that isLoggedIn reads for the user id. user.profile must be
     * non-null, since its fields are read directly.
     */
    public final void saveUser(User user) {
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_ID", user.id);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_FIRST_NAME", user.firstName);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_MIDDLE_NAME", user.middleName);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_LAST_NAME", user.lastName);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_EMAIL", user.email);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_ORIGIN_COUNTRY_CODE", user.originCountryCode);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_LOCALE", user.locale);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_TIMEZONE", user.timezone);
        prefs.editor.putInt("com.rennetor.shoptv.PREF_USER_SHIPPING_ADDRESS_ID", user.userShippingAddressId);
        Profile profile = user.profile;
        prefs.editor.putInt("com.rennetor.shoptv.PREF_USER_PROFILE_ID", profile.profileId);
        prefs.editor.putInt("com.rennetor.shoptv.PREF_USER_PROFILE_USER_TYPE", profile.userType);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_GENDER", profile.gender);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_SALUTATION", profile.salutation);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_DOB", profile.dob);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_CONTACT_NUMBER", profile.contactNumber);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_COMPANY", profile.company);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_ADDRESS_1", profile.address1);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_ADDRESS_2", profile.address2);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_CITY", profile.city);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_STATE", profile.state);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_COUNTRY", profile.country);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_COUNTRY_CODE", profile.countryCode);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_REFERRER", profile.referrer);
        // apply updates the in-memory preferences at once and persists them to disk in the
        // background.
        prefs.editor.apply();
    }

    @Override
    public final void clearUser() {

        // The token is blanked and applied first. The reviewed product set is then removed, since
        // passing null to putStringSet removes the key, and committed synchronously before the
        // remaining user fields are reset.
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_TOKEN", "");
        prefs.editor.apply();
        prefs.editor.putStringSet("com.rennetor.shoptv.PREF_REVIEWED_PRODUCTS", null);
        prefs.editor.commit();
        // The remaining user fields are set to empty strings or 0 rather than removed, so later
        // reads return those values instead of the readers' own defaults.
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_ID", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_FIRST_NAME", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_MIDDLE_NAME", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_LAST_NAME", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_EMAIL", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_ORIGIN_COUNTRY_CODE", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_LOCALE", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_TIMEZONE", "");
        prefs.editor.putInt("com.rennetor.shoptv.PREF_USER_SHIPPING_ADDRESS_ID", 0);
        prefs.editor.putInt("com.rennetor.shoptv.PREF_USER_PROFILE_ID", 0);
        prefs.editor.putInt("com.rennetor.shoptv.PREF_USER_PROFILE_USER_TYPE", 0);
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_GENDER", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_SALUTATION", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_DOB", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_CONTACT_NUMBER", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_COMPANY", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_ADDRESS_1", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_ADDRESS_2", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_CITY", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_STATE", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_COUNTRY", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_COUNTRY_CODE", "");
        prefs.editor.putString("com.rennetor.shoptv.PREF_USER_PROFILE_REFERRER", "");
        prefs.editor.apply();
        // Stored profile addresses are deleted too, so none of the signed-out user's addresses
        // remain in the database.
        profileDao.deleteAll();
    }

    @Override
    public final Shop getShop() {
        Shop shop = new Shop();
        // Each shop field falls back to 0 or "" when its key is absent. A new Shop is built on
        // every call.
        shop.id = prefs.preferences.getInt("com.rennetor.shoptv.PREF_SHOP_ID", 0);
        shop.name = prefs.preferences.getString("com.rennetor.shoptv.PREF_SHOP_NAME", "");
        shop.defaultEmail = prefs.preferences.getString("com.rennetor.shoptv.PREF_SHOP_EMAIL", "");
        shop.description = prefs.preferences.getString("com.rennetor.shoptv.PREF_SHOP_DESCRIPTION", "");
        shop.logo = prefs.preferences.getString("com.rennetor.shoptv.PREF_SHOP_LOGO_URL", "");
        shop.countryCode = prefs.preferences.getString("com.rennetor.shoptv.PREF_SHOP_COUNTRY_CODE", "");
        shop.currencyCode = prefs.preferences.getString("com.rennetor.shoptv.PREF_SHOP_CURRENCY_CODE", "");
        return shop;
    }

    @Override
    public final String[] getSortedCountryNames() {

        // The serviceable codes come from preferences. A missing set is treated as empty, which
        // gives an empty array.
        Set<String> metaCountryCodes = prefs.getServiceableCountryCodes();

        if (metaCountryCodes == null) metaCountryCodes = new HashSet<>();
        List<String> codes = new ArrayList<>();
        Iterator<String> it = metaCountryCodes.iterator();
        while (it.hasNext()) {
            String code = it.next();
            codes.add(code);
        }

        List<String> countryNames = new ArrayList<>();
        for (String code : codes) {
            // Codes with no matching country row come back from getCountryName as an empty name
            // and are dropped, so the array can be shorter than the code set.
            String countryName = getCountryName(code);
            if (!TextUtils.isEmpty(countryName)) {
                countryNames.add(countryName);
            }
        }
        String[] namesArray = countryNames.toArray(new String[countryNames.size()]);

        // Sorted in natural String order, which compares character codes, so the order is
        // case-sensitive and ignores locale.
        Arrays.sort(namesArray);

        return namesArray;
    }

    /**
     * Adds the id to the stored set and commits synchronously. Adding an id already present leaves
     * the set's contents unchanged.
     */
    public final void addReviewedProduct(String id) {
        Set<String> reviewedProducts = prefs.getReviewedProducts();
        if (reviewedProducts == null) {
            reviewedProducts = new HashSet<>();
        }
        reviewedProducts.add(id);
        prefs.editor.putStringSet("com.rennetor.shoptv.PREF_REVIEWED_PRODUCTS", reviewedProducts);
        prefs.editor.commit();
    }

    @Override
    public final Set<String> getReviewedProducts() {
        return prefs.getReviewedProducts();
    }

    @Override
    public final boolean isLoggedIn() {
        // The user counts as logged in when either a non-empty token or a non-empty stored user id
        // exists. Because && binds tighter than ||, each side is tested on its own. clearUser
        // blanks the user id and the token key.
        String userId = prefs.preferences.getString("com.rennetor.shoptv.PREF_USER_ID", "");
        return !TextUtils.isEmpty(prefs.getToken()) && prefs.getToken() != null
            || !TextUtils.isEmpty(userId) && userId != null;
    }

    @Override
    public final String getCountryName(String countryCode) {
        // Starts as the empty string, which is returned when no row has the code. When several
        // rows match, the first one wins.
        String countryName = "";

        List<Country> cs = countryDao.query("country_code = ?", new String[]{countryCode});
        if (cs != null && !cs.isEmpty()) {
            countryName = cs.get(0).countryName;
        }
        else {
            timber.log.Timber.d("##DEV there are no countries bearing the code " + countryCode);
        }
        return countryName;
    }

    @Override
    public final String getCountryCode(String countryName) {

        // falls back to the given name when no country matches
        String countryCode = countryName;
        // Looks up the exact country_name and uses the first matching row. For an unknown name
        // such as "Atlantis", the method returns "Atlantis" itself.
        List<Country> cs = countryDao.query("country_name = ?", new String[]{countryName});
        if (cs.isEmpty()) {
            timber.log.Timber.d("##DEV there are no countries bearing the name " + countryName);
        }
        else {
            countryCode = cs.get(0).countryCode;
        }
        return countryCode;
    }
}
