/*
 * Contract that returns a Cursor for a given content Uri.
 */
package app.ads;

import android.database.Cursor;
import android.net.Uri;

interface CursorProvider {
  Cursor query(Uri uri);
}
