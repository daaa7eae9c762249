/*
 * Drives the driver side of the app end to end under Robolectric, against the test backend that
 * BackendTest supplies. Each test signs in a seeded account, lets SplashActivity route, and builds
 * the activity from the intent that SplashActivity started. openDriverApp does that routing and
 * returns the DriverActivity, with an optional hook for state that must be set after routing but
 * before the dashboard loads. dashboardRows and page wait for fragments and adapters to fill, and
 * boundText binds one adapter item to read what it shows. Shared backend state is changed only
 * inside synchronized(backend.state), and the assertions read the backend's request log and the
 * stored preferences.
 */
package com.cyvavan.app.features.dashboard

import adapter.AdapterItem
import adapters.FilterAdapter
import android.app.NotificationManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.ProgressItem
import app.ui.items.ViolationCountItem
import app.ui.items.ViolationGraphsItem
import app.ui.items.ViolationItem
import app.ui.items.ViolationPieChartItem
import com.cyvavan.app.models.violation.DriverViolationModel
import backend.DddFile
import backend.State
import com.cyvavan.app.BackendTest
import com.cyvavan.app.R
import com.cyvavan.app.SplashActivity
import com.cyvavan.app.features.dashboard.real.driver.DriverActivity
import com.cyvavan.app.features.dashboard.real.driver.ui.DriverDashboardFragment
import com.cyvavan.app.features.dashboard.real.driver.ui.HelpDialog
import com.cyvavan.app.features.payments.privatepayments.ui.PaymentsActivity
import com.cyvavan.app.features.persondata.PersonDataActivity
import com.cyvavan.app.features.profile.ProfileFragment
import com.cyvavan.app.features.profile.list.items.DriverProfileInfoItem
import com.cyvavan.app.features.profile.list.items.ProfileDestinationItem
import com.cyvavan.app.features.profile.model.ProfileDestination
import com.cyvavan.app.features.subscriptions.SubscriptionActivity
import com.cyvavan.app.notifications.MessagingService
import com.cyvavan.app.ui.login.LoginActivity
import com.cyvavan.app.ui.notifications.NotifyActivity
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.subjects.PublishSubject
import items.TrialBannerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** Issue 4: the driver app, from the start screen to the dashboard and its tabs. */
class DriverAppTest : BackendTest() {

    /**
     * Looks a seeded user up in the backend state; the !! makes the test fail at once if the email
     * is not seeded.
     */
    private fun user(email: String) = backend.state.userByEmail(email)!!

    /** Logs in, lets the start screen route and opens the screen it chose; [before] runs just before. */
    private fun openDriverApp(email: String, before: () -> Unit = {}): DriverActivity {
        // Clears canVote so that the rating prompt does not come up over the dashboard;
        // theRatingPromptSendsLaterWhenAsked sets it to true to bring that prompt up.
        synchronized(backend.state) { user(email).canVote = false }
        signIn(email)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The start screen must have chosen DriverActivity, which opens checks. The same intent
        // then starts that screen, so it gets whatever extras the start screen put in.
        val intent = nextStarted().apply { opens<DriverActivity>() }
        // Runs after routing, so changes made here, such as a trial subscription or a replaced API
        // key, reach DriverActivity without affecting where the start screen sent the user.
        before()
        return Robolectric.buildActivity(DriverActivity::class.java, intent).setup().get()
    }

    /**
     * Waits until a fragment of type F is attached and returns the first one; reified lets the
     * is-check and filterIsInstance test F at runtime.
     */
    private inline fun <reified F> DriverActivity.page(): F {
        waitUntil { supportFragmentManager.fragments.any { it is F } }
        return supportFragmentManager.fragments.filterIsInstance<F>().first()
    }

    /**
     * The cast to FilterAdapter<AdapterItem> cannot check its type argument, hence the
     * suppression; as? still gives null for any other adapter class.
     */
    @Suppress("UNCHECKED_CAST")
    private fun DriverActivity.dashboardRows(): List<AdapterItem> {
        var rows: List<AdapterItem> = emptyList()
        // Polls until the dashboard list holds a ViolationCountItem, taken as the sign that the
        // dashboard data has arrived; rows keeps the last snapshot read.
        waitUntil {
            val list = supportFragmentManager.fragments.filterIsInstance<DriverDashboardFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            // toList copies the items, so later adapter updates do not change the rows the test
            // checks.
            rows = (list?.adapter as? FilterAdapter<AdapterItem>)?.items.orEmpty().toList()
            rows.any { it is ViolationCountItem }
        }
        return rows
    }

    /**
     * Inflates the item's own layout with no parent, binds the item to it and reads one TextView.
     * The text is therefore checked as the item would display it, without a RecyclerView, and the
     * !! fails if the layout lacks that id.
     */
    private fun AdapterItem.boundText(context: Context, id: Int): CharSequence {
        val view = LayoutInflater.from(context).inflate(layoutRes, null)
        bind(view)
        return view.findViewById<TextView>(id)!!.text
    }

    @Test
    fun aPrivateDriverWithDataLandsOnTheDashboardWithTheirFigures() {
        // Reads the violation count straight from the backend's dashboard endpoint with the stored
        // key and checks the screen against it. There must be eight progress rows and at most
        // three violation rows: a count of 5 gives minOf 3, and a count of 2 gives 2. The count
        // title must also be formatted with the same number.
        val screen = openDriverApp("driver@example.com")
        val rows = screen.dashboardRows()
        val key = userPreferences.getApiKey()
        val answer = URL("${backend.baseUrl}api/v1/private/dashboard?apiKey=$key").readText()
        val count = Regex("\"violationCount\":(\\d+)").find(answer)!!.groupValues[1].toInt()
        assertEquals(8, rows.count { it is ProgressItem })
        assertEquals(minOf(count, 3), rows.count { it is ViolationItem })
        assertEquals(
            screen.getString(R.string.violations_title, count),
            rows.filterIsInstance<ViolationCountItem>().single().boundText(screen, R.id.titleText),
        )
        // The app itself must have requested the dashboard with the stored key followed by a
        // driverId parameter.
        assertTrue(backend.requests.any { it.startsWith("GET api/v1/private/dashboard?apiKey=$key&driverId=") })
    }

    @Test
    fun theViolationChartsRunFromTheOldestDay() {
        // The later record comes first in the input, so the order of the pie charts shows whether
        // the item sorts them oldest first rather than keeping the input order.
        val records = listOf(DriverViolationModel("2025-03-02", minor = 1), DriverViolationModel("2025-03-01", serious = 2))
        // A new subject with no subscribers, as only the chart order is checked here.
        val item = ViolationGraphsItem(records, PublishSubject.create())
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(item.layoutRes, null)
        item.bind(view)
        val charts = (view.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as FilterAdapter<*>).items
        // Expected times are parsed with TimeFormatter.parseDate so they compare directly with
        // each chart's violationDateMs.
        val oldestFirst = listOf("2025-03-01", "2025-03-02").map { app.time.TimeFormatter.parseDate(it).time }
        assertEquals(oldestFirst, charts.filterIsInstance<ViolationPieChartItem>().map { it.violationDateMs })
    }

    @Test
    fun aDriverWithoutRestDataSeesNoRestStartDate() {
        // Seeds one DDD file into the backend. Without such a file, DemoAppsTest shows this same
        // account routed to the demo app, whereas openDriverApp requires DriverActivity.
        synchronized(backend.state) { backend.state.files += DddFile("first-file", 2, "first.ddd", State.now(), State.now(), ByteArray(1)) }
        val screen = openDriverApp("nodata@example.com")
        // Binds each progress row and reads its value text.
        val values = screen.dashboardRows().filterIsInstance<ProgressItem>().map { it.boundText(screen, R.id.progress_value).toString() }
        assertEquals(8, values.size)
        // A rest start taken from a zero epoch time would format as 1970, or 1969 in time zones
        // behind UTC, so neither year may appear; the list itself serves as the failure message.
        assertTrue(values.toString(), values.none { "1970" in it || "1969" in it })
    }

    @Test
    fun aBusinessDriverIsRoutedToTheDriverApp() {
        openDriverApp("acmedriver@example.com")
        // The business driver's driverId from the backend must end up stored in the preferences
        // after routing.
        assertEquals(user("acmedriver@example.com").driverId, userPreferences.getDriverId())
    }

    @Test
    fun aPrivateTrialShowsTheDaysLeftAndItsBuyButtonStartsPayment() {
        val screen = openDriverApp("driver@example.com") {
            userPreferences.setSubscriptionType("trial")
            // Expiry is 36 hours ahead, in epoch seconds. That is 1.5 days, and the banner below
            // is expected to show it as 2 days.
            userPreferences.setExpiresAt(System.currentTimeMillis() / 1000 + 36 * 3600)
        }
        // The trial banner must be the first dashboard row; the cast fails otherwise.
        val banner = screen.dashboardRows().first() as TrialBannerItem
        // The plural form is chosen for 2 and then formatted with 2, giving the exact subtitle
        // expected.
        assertEquals(
            screen.resources.getQuantityString(R.plurals.trial_banner_subtitle, 2).format(2),
            banner.boundText(screen, R.id.banner_subtitle),
        )
        // A fresh view is inflated and bound because boundText does not return its view, and the
        // button needs a view to be clicked.
        val view = LayoutInflater.from(screen).inflate(banner.layoutRes, null).also { banner.bind(it) }
        view.findViewById<TextView>(R.id.banner_button)!!.performClick()
        val next = nextStarted().component?.className
        // Any of the three screens that can begin the payment flow is accepted.
        assertTrue(next in listOf(SubscriptionActivity::class, PersonDataActivity::class, PaymentsActivity::class).map { it.java.name })
    }

    @Test
    fun aRejectedKeyOnTheDashboardLogsOut() {
        // The key is replaced only after routing, so it is first used by the dashboard's own
        // request.
        openDriverApp("driver@example.com") { userPreferences.setString("apiKey", "no-longer-valid") }
        // The rejected key must send the user to LoginActivity and remove the stored key.
        nextStarted().opens<LoginActivity>()
        assertFalse(userPreferences.hasApiKey())
    }

    @Test
    fun theInfoButtonOfTheViolationCountOpensItsHelp() {
        val screen = openDriverApp("driver@example.com")
        // Calls the item's click listener directly, passing no view.
        screen.dashboardRows().filterIsInstance<ViolationCountItem>().single().onClick.onClick(null)
        // The help is shown as a HelpDialog child of the dashboard fragment. Waiting for it first
        // means getLatestDialog returns this dialog.
        waitUntil { screen.page<DriverDashboardFragment>().childFragmentManager.fragments.any { it is HelpDialog } }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(screen.getString(R.string.help_infringements), dialog.findViewById<TextView>(android.R.id.message)!!.text)
    }

    @Test
    fun theBellOpensTheNotificationsAndATapMarksOneRead() {
        val screen = openDriverApp("driver@example.com")
        // Marks this user's notifications unread after the dashboard opened, so the list opened
        // next has unread entries.
        synchronized(backend.state) { backend.state.notifications.filter { it.userId == user("driver@example.com").id }.forEach { it.read = false } }
        screen.onOptionsItemSelected(RoboMenuItem(R.id.notify))
        val intent = nextStarted().apply { opens<NotifyActivity>() }
        val list = Robolectric.buildActivity(NotifyActivity::class.java, intent).setup().get()
            .findViewById<RecyclerView>(R.id.notify_list)!!
        // Waits both for adapter items and for laid-out child views, because the click below needs
        // a real row.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        // Merely opening the list must already clear the new-notifications flag.
        assertFalse(userPreferences.hasNewNotifications())
        val first = list.getChildAt(0)
        val title = first.findViewById<TextView>(R.id.notification_title)!!.text.toString()
        first.performClick()
        // The tap must reach the backend and mark read the notification with the clicked title;
        // single fails if that title is not unique.
        waitUntil { backend.state.notifications.single { it.title == title }.read }
    }

    @Test
    fun aPushMessageIsShownOnTheAppChannelAndOpensTheStart() {
        val service = Robolectric.setupService(MessagingService::class.java)
        // The message has only a notification body, with no title or data.
        service.onMessageReceived(RemoteMessage(notification = RemoteMessage.Notification(body = "Your card is due")))
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications.single()
        // The notification must use the app's channel. Its content intent must open
        // SplashActivity, so a tap goes through the normal routing.
        assertEquals("cyvavan_channel", shown.channelId)
        assertEquals(SplashActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun aNewPushTokenIsSentForTheLoggedInUser() {
        signIn("driver@example.com")
        // The backend must map the new token to the signed-in user's id, and the app must then
        // record that the token was sent.
        Robolectric.setupService(MessagingService::class.java).onNewToken("token-of-this-device")
        waitUntil { backend.state.pushTokens["token-of-this-device"] == user("driver@example.com").id }
        waitUntil { userPreferences.isPushTokenSent() }
    }

    @Test
    fun theRatingPromptSendsLaterWhenAsked() {
        signIn("driver@example.com")
        // Set after signIn and before routing so the prompt comes up when DriverActivity starts;
        // openDriverApp is not used here because it clears this flag.
        synchronized(backend.state) { user("driver@example.com").canVote = true }
        val key = userPreferences.getApiKey()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        Robolectric.buildActivity(DriverActivity::class.java, nextStarted()).setup()
        // Waits for the prompt dialog. Clicking its positive button must send vote=false with the
        // key read earlier, and must leave canVote false on the backend.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { backend.requests.contains("POST api/v1/user/rating?apiKey=$key&vote=false") }
        assertFalse(user("driver@example.com").canVote)
    }

    @Test
    fun theProfileTabListsTheDriversDestinationsAndLogsOut() {
        val screen = openDriverApp("driver@example.com")
        val key = userPreferences.getApiKey()
        val profile = screen.page<ProfileFragment>()
        // The profile tab's adapter is filled asynchronously, and items stays null until then.
        waitUntil { profile.adapter.items != null }
        val rows = profile.adapter.items!!
        // The first row is the driver's info, whose full name must equal the backend user's
        // username.
        assertEquals(user("driver@example.com").username, (rows.first() as DriverProfileInfoItem).driverData.fullName)
        val kinds = rows.filterIsInstance<ProfileDestinationItem>().map { it.destination.kind }
        // The destination kinds must be every Kind in declaration order except COMPANY_PAYMENTS.
        assertEquals(ProfileDestination.Kind.values().toList() - ProfileDestination.Kind.COMPANY_PAYMENTS, kinds)
        // Invokes the logout destination's action directly with its kind, as a tap on that row
        // would.
        rows.filterIsInstance<ProfileDestinationItem>().single { it.destination.kind == ProfileDestination.Kind.LOGOUT }
            .destination.action!!(ProfileDestination.Kind.LOGOUT)
        // Logout opens LoginActivity and drops the local key. The backend call, made with the key
        // captured earlier, is then waited for.
        nextStarted().opens<LoginActivity>()
        assertFalse(userPreferences.hasApiKey())
        waitUntil { backend.requests.contains("GET api/v1/user/logout?apiKey=$key") }
    }

    @Test
    fun driverPaymentsInTheProfileStartThePaymentFlow() {
        // Finds DRIVER_PAYMENTS the same way the logout test finds LOGOUT; any of the three
        // payment-flow screens is accepted.
        val profile = openDriverApp("driver@example.com").page<ProfileFragment>()
        waitUntil { profile.adapter.items != null }
        profile.adapter.items!!.filterIsInstance<ProfileDestinationItem>()
            .single { it.destination.kind == ProfileDestination.Kind.DRIVER_PAYMENTS }
            .destination.action!!(ProfileDestination.Kind.DRIVER_PAYMENTS)
        val next = nextStarted().component?.className
        assertTrue(next in listOf(SubscriptionActivity::class, PersonDataActivity::class, PaymentsActivity::class).map { it.java.name })
    }
}
