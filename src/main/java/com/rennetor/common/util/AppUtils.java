/*
 * Stateless static helpers over the PackageManager and the contacts provider.
 */
package com.rennetor.common.util;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;

/**
 * Installed-app and contacts helpers for the Contact Us choices.
 */
public final class AppUtils {

    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so the
            // exception is the "not installed" answer.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean contactExists(ContentResolver resolver, String phone) {
        // The number is encoded into the lookup path so characters such as '+' or spaces survive,
        // and the provider's phone matching decides what counts as the same number.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        Cursor cursor = resolver.query(uri, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null);
        // A null cursor, when the query cannot run, counts as no contact.
        if (cursor == null) {
            return false;
        }
        try {
            // moveToFirst is true when at least one row matched; the finally closes the cursor on
            // every path.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** Inserts a contact with the given display name and mobile number. */
    public static void addContact(Context context, String name, String phone) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // A raw contact with null account type and name, which must stay at index 0 because the
        // two data rows take its new id through back reference 0.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        try {
            // The three inserts go to the provider as one batch; any failure, including a
            // SecurityException when contacts permission is missing, is only logged, so the caller
            // is not told.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            timber.log.Timber.e(e, "Could not add contact " + name);
        }
    }
}
