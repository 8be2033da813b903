/*
 * Holds one feed page as Gson reads it from JSON, with each field bound to a snake_case key by its
 * SerializedName annotation. The page's images come in as a list of Image, and its creation time
 * comes in as a nested PageCreatedAt object, both in the same parse. Gson fills the fields
 * directly, so a key missing from the JSON leaves its field null.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A content page from the shop feed, parsed by Gson. Only pageId, pageContent, title,
 * imageList and excerpt are public. The other fields are read only by toString.
 */
public final class FeedItem {
    @SerializedName("shop_id") private String shopId;
    @SerializedName("page_id") public String pageId;
    @SerializedName("page_author") private String pageAuthor;
    @SerializedName("page_content") public String pageContent;
    @SerializedName("page_meta_keywords") private String pageMetaKeywords;
    @SerializedName("page_meta_title") private String pageMetaTitle;
    @SerializedName("page_section") private String pageSection;
    @SerializedName("page_sef") private String pageSef;
    @SerializedName("page_status") private String pageStatus;
    /**
     * The field is named title but binds to page_title, so callers read title and never a
     * pageTitle field.
     */
    @SerializedName("page_title") public String title;
    @SerializedName("page_type") private String pageType;
    /**
     * The list comes from page_meta_img. A missing key leaves it null rather than empty, so check
     * it before iterating.
     */
    @SerializedName("page_meta_img") public ArrayList<Image> imageList;
    @SerializedName("excerpt") public String excerpt;
    @SerializedName("created_at") private PageCreatedAt pageCreatedAt;

    @Override
    public String toString() {
        // Prints with the label Page and the keys pageID and mPageCreatedAt instead of the field
        // names, so search logs for those labels.
        return "Page{" + "shopId='" + shopId + '\'' + ", pageAuthor='" + pageAuthor + '\''
                + ", pageContent='" + pageContent + '\'' + ", pageID='" + pageId + '\''
                + ", pageMetaKeywords='" + pageMetaKeywords + '\'' + ", pageMetaTitle='"
                + pageMetaTitle + '\'' + ", pageSection='" + pageSection + '\'' + ", pageSef='"
                + pageSef + '\'' + ", pageStatus='" + pageStatus + '\'' + ", pageTitle='"
                + title + '\'' + ", pageType='" + pageType + '\'' + ", imageList="
                + imageList + ", excerpt='" + excerpt + '\'' + ", mPageCreatedAt="
                + pageCreatedAt + '}';
    }

}
