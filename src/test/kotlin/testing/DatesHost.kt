package testing

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.busline.DateRangeFragment

/** A screen holding the date tab (DateRangeFragment, tagged "dates"), as the app's tab host holds it. */
class DatesHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().add(android.R.id.content, DateRangeFragment(), "dates").commitNow()
    }
}
