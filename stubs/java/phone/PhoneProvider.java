/*
 * Stand-in for the phone's own Contacts, Call log and SMS providers, which belong to the host and
 * can't be had here. It serves the authorities com.android.contacts, call_log and sms from one
 * in-memory SQLite database filled from phone.txt: query runs the caller's own selection,
 * arguments and sort order against the authority's table, and openFile serves photo.png as the
 * photo of a contact whose photo_id is above 0.
 */
package phone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.CallLog;
import android.provider.ContactsContract;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PhoneProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				PhoneProvider.class.getResourceAsStream("phone.txt"), StandardCharsets.UTF_8))) {
			String table = null;
			String[] columns = null;
			for (String line; (line = in.readLine()) != null; ) {
				if (line.isEmpty() || line.startsWith("#")) continue;
				if (line.startsWith("[")) {
					table = line.substring(1, line.length() - 1);
					columns = null;
				} else if (columns == null) {
					db.execSQL("CREATE TABLE " + table + " (" + line.replace('|', ',') + ")");
					columns = line.split("\\|");
					for (int i = 0; i < columns.length; ++i) columns[i] = columns[i].split(" ")[0];
				} else {
					String[] fields = line.split("\\|", -1);
					ContentValues row = new ContentValues();
					for (int i = 0; i < columns.length; ++i) row.put(columns[i], fields[i]);
					db.insert(table, null, row);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return true;
	}

	private static String table(Uri uri) {
		switch (uri.getAuthority()) {
		case ContactsContract.AUTHORITY: return "phones";
		case CallLog.AUTHORITY: return "calls";
		default: return "sms";
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The uri's path is ignored, so a uri for one contact or a filter still queries the whole
		// table, where the platform providers narrow the rows by the path.
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	/** content://com.android.contacts/contacts/<contact id>/photo */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		try (Cursor c = db.query("phones", null, "contact_id = ? AND photo_id > 0",
				new String[]{uri.getPathSegments().get(1)}, null, null, null)) {
			if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
		}
		File photo = new File(getContext().getCacheDir(), "photo.png");
		try (InputStream in = PhoneProvider.class.getResourceAsStream("photo.png")) {
			Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new FileNotFoundException(e.getMessage());
		}
		return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		// Gives null for every uri, where the platform providers give a MIME type.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Insert, delete and update throw here, where the platform providers carry them out.
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
