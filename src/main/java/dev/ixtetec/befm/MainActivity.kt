/*
 * Hosts the app's navigation graph and side drawer, and keeps the drawer header, search bar,
 * filter info bar and ads in step with sign-in state and the shown fragment. Drawer items map to
 * global navigation actions, and the shared, saved and liked lists start sign-in instead when no
 * user is signed in. updateUI runs from onStart after onCreate has set every view field. On the
 * first sign-in it writes the user's server banners to local files and recreates the activity. The
 * search names map is refreshed through a WorkManager job, and an observer on the job's tag loads
 * the map into SearchViewModel when the job finishes.
 */
package dev.ixtetec.befm

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.widget.doOnTextChanged
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import coil.load

import com.google.android.gms.ads.AdLoader
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.firestore.ktx.firestoreSettings
import com.google.firebase.firestore.ktx.toObject
import com.google.firebase.ktx.Firebase

import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.FirebaseRepository
import dev.ixtetec.befm.data.viewmodel.FilterViewModel
import dev.ixtetec.befm.data.viewmodel.SearchViewModel
import dev.ixtetec.befm.data.viewmodel.cLoadNamesMapTag
import dev.ixtetec.befm.data.workers.LoadNamesMapCoroutineWorker
import dev.ixtetec.befm.databinding.ActivityMainBinding
import dev.ixtetec.befm.databinding.PartInfoLayoutBinding
import dev.ixtetec.befm.listeners.InfoViewParameters
import dev.ixtetec.befm.listeners.SearchFragmentListener
import dev.ixtetec.befm.listeners.UnLibMainActivityInterface
import dev.ixtetec.befm.ui.fragments.core.ServerBannersListFragment
import dev.ixtetec.befm.ui.fragments.info.ModerationRulesFragment
import dev.ixtetec.befm.ui.fragments.info.SearchNotesFragment
import dev.ixtetec.befm.ui.fragments.lists.BannersGlobalList
import dev.ixtetec.befm.ui.fragments.lists.PersonalBannersList
import dev.ixtetec.befm.ui.fragments.lists.SavedBannersList
import dev.ixtetec.befm.ui.fragments.lists.UserLikedBannersList
import dev.ixtetec.befm.ui.fragments.search.SearchByNameGlobalList
import dev.ixtetec.befm.ui.fragments.search.SearchByTagsGlobalList
import dev.ixtetec.befm.ui.fragments.settings.SettingsFragment
import dev.ixtetec.befm.utils.EditTextDialogOnClickListener
import dev.ixtetec.befm.utils.cDayMillis
import dev.ixtetec.befm.utils.deleteDirectory
import dev.ixtetec.befm.utils.showEditTextDialog
import dev.ixtetec.unlib.gPreferencesTool
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.signin.interfaces.SignInActivityListener
import dev.ixtetec.unlib.signin.utils.firebaseUser
import dev.ixtetec.unlib.signin.utils.signOut
import dev.ixtetec.unlib.signin.utils.startOptionalSignIn
import dev.ixtetec.unlib.ui.activity.BaseUnLiActivity
import dev.ixtetec.unlib.utils.canShowAds
import dev.ixtetec.unlib.utils.goneView
import dev.ixtetec.unlib.utils.hasPrefsTimePassed
import dev.ixtetec.unlib.utils.hideKeyboardFrom
import dev.ixtetec.unlib.utils.infoLog
import dev.ixtetec.unlib.utils.isAppDarkTheme
import dev.ixtetec.unlib.utils.isL
import dev.ixtetec.unlib.utils.isOnline
import dev.ixtetec.unlib.utils.makeToast
import dev.ixtetec.unlib.utils.setAttrTintDrawable
import dev.ixtetec.unlib.utils.setInsetsViaOrientation
import dev.ixtetec.unlib.utils.showView
import dev.ixtetec.unlib.utils.showViewWithCondition
import dev.ixtetec.unlib.utils.simpleTry
import dev.ixtetec.unlib.utils.dialog
import dev.ixtetec.unlib.utils.getStringResource
import dev.ixtetec.unlib.utils.writeToFileInFolder
import dev.ixtetec.unlib_ads.databinding.ItemAdBinding
import dev.ixtetec.unlib_ads.interfaces.HideAdListener
import dev.ixtetec.unlib_ads.utils.addNoAdsItem
import dev.ixtetec.unlib_ads.utils.adRequest
import dev.ixtetec.unlib_ads.utils.cNoAdsMenuItemId
import dev.ixtetec.unlib_ads.utils.createNativeAdLoader
import dev.ixtetec.unlib_ads.utils.initAds
import dev.ixtetec.unlib_ads.utils.interstitialAdsShowTry
import dev.ixtetec.unlib_ads.utils.showNoAdsDialog

import java.io.File
import java.util.GregorianCalendar

/**
 * Every lateinit view and navigation field is assigned in onCreate, so any callback that reads
 * them, including updateUI from onStart, must run after onCreate.
 */
class MainActivity : BaseUnLiActivity(), SignInActivityListener, HideAdListener, UnLibMainActivityInterface {
    private lateinit var mAppBarLayout: AppBarLayout
    private lateinit var mToolbar: Toolbar
    private lateinit var mActivityMainBinding: ActivityMainBinding

    private lateinit var appBarConfiguration: AppBarConfiguration

    private lateinit var mDrawerLayout: DrawerLayout
    private lateinit var mNavView: NavigationView
    private lateinit var mNavController: NavController

    private lateinit var mUserPhoto: ImageView
    /**
     * Nickname label in the drawer header; updateUI sets it either to the nickname with an edit
     * icon tag or to the sign-in prompt.
     */
    lateinit var mName: TextView

    /**
     * Holds the watcher attached to the search field, so the next search fragment can detach it
     * first; otherwise each fragment switch would add another watcher that still calls earlier
     * fragments.
     */
    private var mSearchWatcher: TextWatcher? = null

    private val mFilterModel: FilterViewModel by viewModels()
    private val mSearchViewModel: SearchViewModel by viewModels()
    /**
     * Lazy because WorkManager.getInstance needs this activity as its Context; the first use is in
     * onCreate.
     */
    private val mWorkManager: WorkManager by lazy { WorkManager.getInstance(this) }
    /**
     * Created on the first showAd call and reused by later calls, which only request new ads.
     */
    private var mAdLoader: AdLoader? = null

    /**
     * Loading dialog shown while banners are restored after sign-in; dismissInfoDialog closes it
     * on an empty result, on failure and in onDestroy.
     */
    private var mInfoDialog: AlertDialog? = null

    /**
     * Kept so onDestroy can unregister the same callback object that onCreate registered.
     */
    private var mNetworkCallback: ConnectivityManager.NetworkCallback? = null

    private lateinit var mTopInfoView : PartInfoLayoutBinding

    /**
     * Menu resource for the app's own drawer items; navigationViewInflateMenus skips it when the
     * value is 0.
     */
    override var mAppMenuId: Int = R.menu.activity_main_drawer

    /**
     * Runs each time the activity becomes visible, so the header shows the current user after
     * returning from a sign-in screen.
     */
    override fun onStart() {
        super.onStart()
        updateUI(firebaseUser)
    }

    override fun navToSettingsFragment() {
        mNavController.navigate(R.id.action_global_settingsFragment)
    }

    override fun navToAboutFragment() {
        dialog(
            getString(R.string.app_name),
            getString(R.string.app_info)
        )
    }

    /**
     * Each known item navigates by a global action. The shared, saved and liked lists need a
     * signed-in user and otherwise start optional sign-in without navigating. Unknown ids do
     * nothing here. In every case the drawer closes and the base class decides the return value.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            cNoAdsMenuItemId -> {
                showNoAdsDialog(this)
            }
            R.id.bannersUserList -> {
                mNavController.navigate(R.id.action_global_personalList)
            }
            R.id.bannersUserSharedList -> {
                if (firebaseUser != null)  mNavController.navigate(R.id.action_global_userGlobalBannersList)
                else startOptionalSignIn(this)
            }
            R.id.savedList -> {
                if (firebaseUser != null)  mNavController.navigate(R.id.action_global_savedList)
                else startOptionalSignIn(this)
            }
            R.id.bannersGlobalList -> {
                mNavController.navigate(R.id.action_global_bannersGlobalList)
            }
            R.id.bannersSearchByNameList -> {
                mNavController.navigate(R.id.action_global_searchByNameGlobalList)
            }
            R.id.bannersSearchByTagList -> {
                mNavController.navigate(R.id.action_global_searchByTagsGlobalList)
            }
            R.id.searchImportantInformation -> {
                mNavController.navigate(R.id.action_global_searchNotesFragment)
            }
            R.id.moderationRules -> {
                mNavController.navigate(R.id.action_global_moderationRulesFragment)
            }
            R.id.likedBanners -> {
                if (firebaseUser != null)  mNavController.navigate(R.id.action_global_userLikedBannersList)
                else startOptionalSignIn(this)
            }
            // Reuses the global list destination with pChosenBanners set to true;
            // setCurrentFragment then reads mChosenBanners to check this item rather than the
            // plain global list.
            R.id.bannersChosenGlobalList -> {
                mNavController.navigate(
                    MobileNavigationDirections
                        .actionGlobalBannersGlobalList()
                        .setPChosenBanners(true)
                )
            }
        }

        mDrawerLayout.closeDrawer(GravityCompat.START)

        return super.onNavigationItemSelected(item)
    }

    /**
     * Called from onCreate, showAd and hideAd, so the menu is cleared first; without that each
     * call would add the items again. The order is the no-ads item, the app menu, then the base
     * menu.
     */
    override fun navigationViewInflateMenus(navigationView: NavigationView) {
        navigationView.menu.clear()

        addNoAdsItem(navigationView)

        if (mAppMenuId != 0) navigationView.inflateMenu(mAppMenuId)
        navigationView.inflateMenu(R.menu.base_activity_drawer)
    }

    /**
     * A signed-in user gets the nickname, the edit handler, the photo and, once, a banner restore;
     * with no user the label becomes a sign-in link.
     */
    override fun updateUI(pUser: FirebaseUser?) {
        if (pUser != null) {
            val firebaseRepository = FirebaseRepository()

            // The nickname arrives asynchronously and replaces the label text, followed by an
            // inline edit-icon tag tinted white in the dark theme and black otherwise.
            firebaseRepository.getUserNickname {
                mName.text =
                    it + " [img src=ic_baseline_edit_24 tint=#" + (if (isAppDarkTheme()) "FFFFFF" else "000000") + "/]"
            }

            mName.setTextColor(
                ContextCompat.getColor(
                    mName.context,
                    if (isAppDarkTheme()) R.color.white else R.color.black
                )
            )
            // The dialog is prefilled from the stored "userNickname", or "User" when none is
            // stored. Empty input only shows a toast. Any other value is stored locally, shown
            // with the same icon tag and sent to the server.
            mName.setOnClickListener {
                showEditTextDialog(getString(R.string.user_nickname_dialog_title),
                    getString(R.string.user_nickname_dialog_msg),
                    gPreferencesTool.getString("userNickname", "User"),
                    object: EditTextDialogOnClickListener {
                        override fun onClick(di: DialogInterface?, pEditTextValue: CharSequence) {
                            if (pEditTextValue.isNotEmpty()) {
                                gPreferencesTool.edit("userNickname", pEditTextValue.toString())
                                mName.text = pEditTextValue
                                    .toString() + " [img src=ic_baseline_edit_24 tint=#" +
                                        (if (isAppDarkTheme()) "FFFFFF" else "000000") + "/]"
                                firebaseRepository.changeUserName(pEditTextValue.toString())
                            } else makeToast(R.string.nick_cant_be_empty)
                        }
                    }
                )
            }

            mUserPhoto.load(pUser.photoUrl)

            // Restore the user's banners from the server once after signing in
            if (!gPreferencesTool.getBoolean("signInDataLoaded", false)) {
                // Closes any earlier loading dialog before its reference is replaced; skipped
                // while the activity is finishing.
                if (!isFinishing) dismissInfoDialog()

                mInfoDialog = dialog(msg = getString(R.string.loading))

                // The first lambda gets the query result and the second runs on failure. An empty
                // result or a failure only closes the dialog and leaves "signInDataLoaded" false,
                // so the next updateUI, for example on the next onStart, tries the restore again.
                firebaseRepository.restoreBanners({
                    if (it.size() == 0) {
                        dismissInfoDialog()
                        return@restoreBanners
                    }

                    // Each document becomes a BannerItem, is encoded to JSON and is written to the
                    // "banners" folder under the banner's mId as its file name.
                    for (document in it) {
                        val banner = document.toObject<BannerItem>()

                        writeToFileInFolder(
                            mJson.encodeToString(BannerItem.serializer(), banner),
                            banner.mId,
                            "banners"
                        )
                    }

                    // The flag is set before recreate() so that when the recreated activity
                    // reaches updateUI from onStart, it does not start the restore again. The
                    // activity is recreated once, after every banner is written.
                    gPreferencesTool.edit("signInDataLoaded", true)

                    recreate()
                }, {
                    dismissInfoDialog()
                })
            }
        } else {
            mName.text = getString(R.string.signIn)
            mName.setOnClickListener {
                startOptionalSignIn(this)
            }
        }
    }

    /**
     * Ads, the review flow and the first-start flags are handled before the layout is inflated;
     * the search data check and the worker observer only need the view model and WorkManager, not
     * the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initAds(this)

        infoLog(mRemoteConfig.getString("admins"))

        // Requests review info early so it is ready later; a failed request is only logged and
        // leaves mReviewInfo as it was.
        mReviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                mReviewInfo = request.result
                infoLog(mReviewInfo.toString())
            } else {
                infoLog("error???")
            }
        }

        if (gPreferencesTool.isFirstStart()) gPreferencesTool.setFirstStart(false)

        // Runs once until the flag for version 45 is stored. It offers sign-in to a signed-out
        // user, records the first start time and backs up the user's banners. The flag is written
        // last, after those steps.
        if (gPreferencesTool.isFirstStartForVersion(45)) {
            if (firebaseUser == null) startOptionalSignIn(this)

            gPreferencesTool.edit("appFirstStartTime", GregorianCalendar().timeInMillis)

            FirebaseRepository().backupUserBanners(this)
            gPreferencesTool.setFirstStartForVersion(45)
        }

        // Checks for fresh search data now; the network callback below runs the same check each
        // time a network becomes available.
        loadSearchBannersData()

        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(
            NetworkRequest.Builder().build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    loadSearchBannersData()
                }

                override fun onLost(network: Network) {
                }
            }.also { mNetworkCallback = it }
        )

        // Work is looked up by tag, and only the first entry's state decides. isFinished is true
        // for succeeded, failed and cancelled work, so the names map is reloaded from whatever
        // file exists after any of these outcomes.
        mWorkManager.getWorkInfosByTagLiveData(cLoadNamesMapTag).observe(this) { workInfo ->
            if (workInfo.isEmpty()) return@observe

            for (info in workInfo) infoLog("finished id = " + info.id)

            if (workInfo[0].state.isFinished) mSearchViewModel.loadNamesMap()
        }

        mActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mActivityMainBinding.root)

        mToolbar = mActivityMainBinding.appBarContent.toolbar
        setSupportActionBar(mToolbar)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        mNavController = navHostFragment.navController

        // Turns on Firestore's local persistence cache for this app's Firestore instance.
        Firebase.firestore.firestoreSettings = firestoreSettings {
            isPersistenceEnabled = true
        }

        mDrawerLayout = mActivityMainBinding.drawerLayout
        mNavView = mActivityMainBinding.navView

        navigationViewInflateMenus(mNavView)

        mNavView.setNavigationItemSelectedListener(this)

        // These destinations are top-level: the toolbar shows the drawer toggle instead of an up
        // arrow. The fallback returns false, so onSupportNavigateUp then tries the base class.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.bannersGlobalList, R.id.bannersUserList,
                R.id.savedList, R.id.personalList,
                R.id.userGlobalBannersList, R.id.userLikedBannersList,
                R.id.bannersSearchByNameList, R.id.bannersSearchByTagList,
                R.id.searchImportantInformation
            )
        )
            .setOpenableLayout(mDrawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()

        setupActionBarWithNavController(mNavController, appBarConfiguration)

        mName = mNavView.getHeaderView(0).findViewById(R.id.name)
        mUserPhoto = mNavView.getHeaderView(0).findViewById(R.id.userLogo)

        mAppBarLayout = findViewById(R.id.appBarLayout)

        // The click handler is chosen once, from the theme at creation time, and stores the
        // opposite theme.
        mNavView.getHeaderView(0).findViewById<ImageView>(R.id.themeChange).let {
            it.setAttrTintDrawable(R.drawable.ic_night, R.attr.contrastColorByTheme)

            if (isAppDarkTheme()) it.setOnClickListener { gPreferencesTool.setAppTheme("light") }
            else it.setOnClickListener { gPreferencesTool.setAppTheme("dark") }
        }

        // Either builds the menu and loads ads, or hides the ad view; both paths also rebuild the
        // drawer menu.
        if (canShowAds()) showAd() else hideAd()

        mNavView.getHeaderView(0).findViewById<ImageView>(R.id.logOut).let {
            it.setAttrTintDrawable(R.drawable.ic_baseline_login_24, R.attr.contrastColorByTheme)

            // Resets the nickname, deletes the local banners folder's contents and then the
            // folder, and clears "signInDataLoaded" so the next sign-in restores banners again. It
            // then signs out and recreates the activity. Errors in the deletion are passed to
            // simpleTry, so sign-out still runs.
            it.setOnClickListener {
                gPreferencesTool.edit("userNickname", "User")
                val nBannersDir = File(filesDir, "banners")

                infoLog("path = " + nBannersDir.absolutePath)

                simpleTry {
                    deleteDirectory(nBannersDir)
                    infoLog("nBannersDir.delete() = " + nBannersDir.delete())
                }
                gPreferencesTool.edit("signInDataLoaded", false)
                signOut(this)
                recreate()
            }
        }

        // isL chooses between inset handling by orientation and plain fitsSystemWindows for the
        // app bar content.
        if (isL()) {
            setInsetsViaOrientation(this, mActivityMainBinding.appBarContent.root)
        } else mActivityMainBinding.appBarContent.root.fitsSystemWindows = true

        mTopInfoView = mActivityMainBinding.appBarContent.contentMain.topInfo

        // Each change of the selected color filter rebuilds or hides the top info bar.
        mFilterModel.mSelectedColorFilter.observe(this){
            setFilterInfo(it)
        }
    }

    /**
     * Offline, or online with names.json present, less than cDayMillis since
     * "names_map_update_last" and no forced start, the local map is loaded, or listeners are told
     * there is no map. Otherwise a tagged worker is enqueued, and the observer from onCreate loads
     * the map when it finishes. Example: online, names.json present and hasPrefsTimePassed true
     * leads to a download; the same case while offline loads the local file.
     */
    fun loadSearchBannersData(pStartForced: Boolean = false) {
        infoLog("check is need to update search data")

        // The names map is downloaded again at most once a day, unless it is missing or the update is forced
        if (!isOnline() ||
            (!hasPrefsTimePassed("names_map_update_last", cDayMillis) &&
                    fileList().contains("names.json") && !pStartForced)) {
            if (fileList().contains("names.json")) mSearchViewModel.loadNamesMap()
            else mSearchViewModel.noSearchMapNotify()
        } else {
            infoLog("start update search data")
            mWorkManager.enqueue(
                OneTimeWorkRequest
                    .Builder(LoadNamesMapCoroutineWorker::class.java)
                    .addTag(cLoadNamesMapTag)
                    .build()
            )
        }
    }

    /**
     * "empty" is the value for no filter. Any other filter shows its localized name with a dismiss
     * action that calls setColorFilter() with no arguments. With no argument, the current
     * mColorFilter is used.
     */
    private fun setFilterInfo(pFilter : String = mFilterModel.mColorFilter) {
        if (pFilter != "empty")  {
            showTopInfoView(true, InfoViewParameters(
                getString(R.string.active_color_filter, getStringResource(this, pFilter)), true){
                mFilterModel.setColorFilter()
            }
            )
        } else {
            showTopInfoView(false)
        }
    }

    /**
     * Hides the native ad view and rebuilds the drawer menu. If the active fragment is a server
     * list, it reloads that list's data.
     */
    override fun hideAd() {
        mActivityMainBinding.appBarContent.contentMain.nativeAdBanner.goneView()

        navigationViewInflateMenus(mNavView)

        if (mActiveFragment is ServerBannersListFragment) {
            (mActiveFragment as ServerBannersListFragment).reloadData()
        }
    }

    /**
     * Rebuilds the drawer menu, then requests 2 native ads into the banner view, creating the
     * loader only on the first call.
     */
    private fun showAd() {
        navigationViewInflateMenus(mNavView)

        if (mAdLoader != null) mAdLoader?.loadAds(adRequest, 2)
        else {
            mAdLoader = createNativeAdLoader(this,
                ItemAdBinding.bind(mActivityMainBinding.appBarContent.contentMain.nativeAdBanner))
            mAdLoader?.loadAds(adRequest, 2)
        }

        mActivityMainBinding.appBarContent.contentMain.nativeAdBanner.showView()
    }

    /**
     * Up goes through the AppBarConfiguration first, so top-level destinations open the drawer;
     * otherwise the base class handles it.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * Back first closes an open drawer; only a closed drawer lets back reach normal navigation.
     */
    override fun onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Called with each new fragment. It updates the filter info bar, the checked drawer item,
     * interstitial ads and the search bar in that order.
     */
    override fun setCurrentFragment(fragment: Fragment) {
        super.setCurrentFragment(fragment)

        // SearchByNameGlobalList leaves the top info bar as it was. Any other fragment hides the
        // bar unless it is a server list with mShowFiltersMenu set and a filter other than
        // "empty".
        val bannerSearchGlobalList = fragment is SearchByNameGlobalList

        when {
            !bannerSearchGlobalList -> {
                when (fragment) {
                    is ServerBannersListFragment -> {
                        if (fragment.mShowFiltersMenu && mFilterModel.mColorFilter != "empty") setFilterInfo()
                        else showTopInfoView(false)
                    }
                    else -> showTopInfoView(false)
                }
            }
        }

        // Fragments missing from this list leave the checked drawer item unchanged.
        when (fragment) {
            is SettingsFragment -> mNavView.setCheckedItem(R.id.settings)
            is PersonalBannersList -> mNavView.setCheckedItem(R.id.bannersUserList)
            is UserLikedBannersList -> mNavView.setCheckedItem(R.id.likedBanners)
            is SavedBannersList -> mNavView.setCheckedItem(R.id.savedList)
            is SearchByNameGlobalList -> mNavView.setCheckedItem(R.id.bannersSearchByNameList)
            is SearchByTagsGlobalList -> mNavView.setCheckedItem(R.id.bannersSearchByTagList)
            is SearchNotesFragment -> mNavView.setCheckedItem(R.id.searchImportantInformation)
            is BannersGlobalList -> {
                if (fragment.mChosenBanners)  mNavView.setCheckedItem(R.id.bannersChosenGlobalList)
                else mNavView.setCheckedItem(R.id.bannersGlobalList)
            }
            is ModerationRulesFragment -> mNavView.setCheckedItem(R.id.moderationRules)
        }

        // An interstitial ad may be shown on every fragment switch except to the personal list.
        if (fragment !is PersonalBannersList) interstitialAdsShowTry(this)

        if (fragment is SearchFragmentListener) {
            mActivityMainBinding.appBarContent.searchView.showView()

            mSearchWatcher?.let {
                mActivityMainBinding.appBarContent.searchEditText.removeTextChangedListener(it)
            }

            // doOnTextChanged returns the watcher it adds; keeping it lets the next call remove
            // it. Each text change passes the whole current text to the fragment.
            mSearchWatcher = mActivityMainBinding.appBarContent.searchEditText.doOnTextChanged { text, _, _, _ ->
                fragment.startSearch(text.toString())
            }

            // Clearing sets empty text, which in turn reaches the fragment through the watcher as
            // an empty search.
            mActivityMainBinding.appBarContent.clearSearch.setOnClickListener {
                mActivityMainBinding.appBarContent.searchEditText.setText("")
            }
        } else {
            // Fragments without search hide the bar and close the keyboard for the search field.
            mActivityMainBinding.appBarContent.searchView.goneView()
            hideKeyboardFrom(this, mActivityMainBinding.appBarContent.searchEditText)
        }
    }

    fun getSearchRequest(): String = mSearchViewModel.mSearchRequest.searchRequest

    override fun setToolbarTitle(title: String) {
        mToolbar.title = title
    }

    /**
     * 4 dp are converted to pixels with the screen density, for example 4 × 2.0 = 8 px; the value
     * is applied only when it differs from the current elevation.
     */
    override fun setToolbarElevationEnabled(pElevationEnabled: Boolean) {
        infoLog("elevation enabled? = $pElevationEnabled")

        val currentElevation = mAppBarLayout.elevation
        val needElevation = if (pElevationEnabled) 4.0f * resources.displayMetrics.density else 0.0f

        if (needElevation != currentElevation) {
            mAppBarLayout.setElevation(needElevation)
        }
    }

    /**
     * Does nothing when no dialog exists or it is no longer showing.
     */
    private fun dismissInfoDialog() {
        if (mInfoDialog?.isShowing == true) mInfoDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()

        dismissInfoDialog()

        // The network callback registered in onCreate goes with this activity, so a recreated
        // activity does not leave a second one behind.
        mNetworkCallback?.let {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
    }

    /**
     * A change to "dayWithoutAds" recreates the activity, so onCreate runs canShowAds again and
     * shows or hides ads.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        super.onSharedPreferenceChanged(sharedPreferences, key)

        if (key == "dayWithoutAds") recreate()
    }

    /**
     * The native ad view is hidden whenever the activity pauses; onResume shows it again only if
     * ads are allowed.
     */
    override fun onPause() {
        super.onPause()
        mActivityMainBinding.appBarContent.contentMain.nativeAdBanner.goneView()
    }

    override fun onResume() {
        super.onResume()

        if (canShowAds()) showAd()
    }

    /**
     * With pShow false only the bar is hidden. With pShow true the text is set, and the dismiss
     * button is shown and wired to the action only when showAction is set.
     */
    override fun showTopInfoView(pShow: Boolean, pParameters: InfoViewParameters) {
        mTopInfoView.root.showViewWithCondition(pShow)

        if (pShow) {
            mTopInfoView.text.text = pParameters.text

            mTopInfoView.dismiss.showViewWithCondition(pParameters.showAction)

            if (pParameters.showAction) mTopInfoView.dismiss.setOnClickListener { pParameters.action.invoke() }
        }
    }
}
