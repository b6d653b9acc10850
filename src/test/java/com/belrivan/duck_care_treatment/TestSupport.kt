package com.belrivan.duck_care_treatment

import android.os.Looper
import com.belrivan.duck_care_treatment.data.db.AppDb
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the paused main looper until [done] holds: Room's LiveData, Rx's io scheduler and the
 * search filter work on threads of their own and post their results to it.
 */
fun idleUntil(done: () -> Boolean) {
    // 250 tries 20 ms apart give about 5 seconds before failing.
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out")
}

/** AppDb keeps one instance for the process; each test starts with a fresh database. */
fun closeDb() {
    AppDb.getInstance(RuntimeEnvironment.getApplication()).close()
    // Clears the static "instance" field so the next getInstance builds anew. Renaming that field
    // breaks this.
    AppDb::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
