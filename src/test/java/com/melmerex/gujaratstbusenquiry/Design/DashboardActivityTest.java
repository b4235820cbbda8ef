/*
 * Robolectric tests that start the app's launcher activity and check, through the real views, that
 * the list matches the resource arrays, that search narrows and restores it, that the call button
 * asks for permission before calling or showing a toast, and that tapping a filtered row opens its
 * details.
 */
package com.melmerex.gujaratstbusenquiry.Design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melmerex.gujaratstbusenquiry.Adapter.CustomAdapter;
import com.melmerex.gujaratstbusenquiry.Bean.Bean_depot;
import com.melmerex.gujaratstbusenquiry.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    DashboardActivity activity;
    ListView list;
    ListAdapter adapter;

    @Before
    public void start() throws Exception {
        // Resolving the launcher through the package manager makes the test fail if the manifest's
        // launcher is not DashboardActivity or a subclass, because asSubclass then throws
        // ClassCastException; setup() takes the activity through create, start and resume.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.melmerex.gujaratstbusenquiry");
        activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(DashboardActivity.class), launch).setup().get();
        list = (ListView) activity.findViewById(R.id.dashboard_lv_depot);
        adapter = list.getAdapter();
    }

    /**
     * Setting the text fires the activity's TextWatcher, so the adapter is already filtered when
     * this returns.
     */
    private void search(String text) {
        ((EditText) activity.findViewById(R.id.dashboard_et_search)).setText(text);
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEveryDepot() {
        String[] names = activity.getResources().getStringArray(R.array.depot_names);
        String[] contacts = activity.getResources().getStringArray(R.array.depot_contacts);
        assertEquals(names.length, adapter.getCount());
        for (int i = 0; i < names.length; i++) {
            // A null convertView makes the adapter inflate a fresh row, so each check sees the
            // view built for that position.
            View row = adapter.getView(i, null, list);
            assertEquals(names[i], text(row, R.id.list_tv_cityname));
            assertEquals(contacts[i], text(row, R.id.list_tv_contactno));
        }
    }

    @Test
    public void searchNarrowsAndEmptyTextRestores() {
        int all = adapter.getCount();
        search("ahm");
        // Lowercase "ahm" matching "Ahmedabad" shows that the match ignores case.
        assertEquals(1, adapter.getCount());
        assertEquals("Ahmedabad", text(adapter.getView(0, null, list), R.id.list_tv_cityname));
        search("");
        assertEquals(all, adapter.getCount());
        search("zzz");
        assertEquals(0, adapter.getCount());
        // The list is copied into an ArrayList because filter clears and refills it, which an
        // immutable List.of would reject; a depot with a null name must simply not match.
        CustomAdapter unnamed = new CustomAdapter(activity, new ArrayList<>(List.of(new Bean_depot(null, "1"))));
        unnamed.filter("a");
        assertEquals(0, unnamed.getCount());
    }

    @Test
    public void callButtonAsksPermissionThenCallsOrToasts() {
        View row = adapter.getView(2, null, list);
        View call = row.findViewById(R.id.list_ibtn_call);
        call.performClick();
        // With CALL_PHONE not granted, the click requests it under request code 10.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).getNextStartedActivity(); // the permission dialog, and no call after it
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.performClick();
        Intent placed = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, placed.getAction());
        assertEquals("tel:" + text(row, R.id.list_tv_contactno), placed.getDataString());

        // Makes any intent that no activity resolves throw ActivityNotFoundException, so the
        // button takes its failure path and shows the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        call.performClick();
        assertEquals("yourActivity is not founded", ShadowToast.getTextOfLatestToast());

        touch(call, MotionEvent.ACTION_DOWN, 1, 1);
        // Pressing the button tints its background with a color filter, and a cancelled touch
        // removes the tint.
        assertNotNull(call.getBackground().getColorFilter());
        touch(call, MotionEvent.ACTION_CANCEL, 1, 1);
        assertNull(call.getBackground().getColorFilter());
    }

    @Test
    public void rowTapOpensDetailsAfterSearch() {
        search("SURAT");
        // Idling the main looper lets the filtered list lay out its rows, so getChildAt(0) returns
        // the Surat row.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0); // tapped in its middle, which its call button must not take
        touch(list, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_UP, row.getWidth() / 2f, row.getHeight() / 2f);
        // ListView performs the click from posted runnables, so a second of looper time lets the
        // item click listener run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The started intent carries the listener's extras, which the details screen should show
        // in views with the list row's ids.
        View shown = Robolectric.buildActivity(SingleItemViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get().findViewById(android.R.id.content);
        assertEquals("Surat", text(shown, R.id.list_tv_cityname));
        assertEquals("0261-0000003", text(shown, R.id.list_tv_contactno));
    }
}
