/*
 * Hosts the portal's screens as fragments stacked in one content container, with a drawer menu
 * that switches between the community, help center and tickets modules and fires the new-ticket
 * and live-chat actions. Fragments call back through the interaction and community contract
 * methods, which push detail fragments on top with add() and usually a back-stack entry, linking
 * each detail fragment to the list beneath it as its target. onBackPressed uses that link to make
 * the list refresh, pops the stack, then resets the toolbar title and menu for whatever fragment
 * is now shown. The title fields are written to the saved state and read back in onCreate, while a
 * fresh launch picks its first screen from intent extras.
 */
package com.zoho.deskportalsdk.android.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.contract.DeskCommunityContract;
import com.zoho.deskportalsdk.android.fragment.DeskCommunityArchCategoryFragment;
import com.zoho.deskportalsdk.android.fragment.DeskCommunityBaseFragment;
import com.zoho.deskportalsdk.android.fragment.DeskCommunityTopicDetailsArchFragment;
import com.zoho.deskportalsdk.android.fragment.DeskCommunityTopicsListArchFragment;
import com.zoho.deskportalsdk.android.fragment.DeskKBArchBaseFragment;
import com.zoho.deskportalsdk.android.fragment.DeskKBArchCategoryFragment;
import com.zoho.deskportalsdk.android.fragment.DeskKBArchSubCategoryFragment;
import com.zoho.deskportalsdk.android.fragment.DeskKBArticleDetailsFragment;
import com.zoho.deskportalsdk.android.fragment.DeskTicketDetailsFragment;
import com.zoho.deskportalsdk.android.fragment.DeskTicketsListFragment;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;

import java.util.List;

/**
 * A class that handles all the fragment transactions
 */
public class DeskNavigationActivity extends DeskNavigationBaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        DeskFragmentInteraction, DeskCommunityContract {

    /**
     * Title of the community category whose topic list was last opened; onBackPressed shows it
     * again when the user returns to a topics list.
     */
    private String mCommunityCategoryTitle;
    /**
     * Category name from the most recent topic opened through the detailed overload; it is saved
     * and restored but never shown by the code here.
     */
    private String mCommunitySubCategoryTitle;
    /**
     * Only filled from saved state in onCreate and passed to setDeskTitle there; the value saved
     * on rotation comes from the title view, not from this field.
     */
    private String mCurrentTitle;

    /**
     * popBackStack() only queues a pop, so the entry count stays the same during the loop and one
     * pop is queued per entry; with three entries, three pops are queued before the caller commits
     * its replace.
     */
    private void clearBackStack() {
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * A method to handle help center category item selection event
     *
     * @param title    category name
     * @param id       category id
     * @param isNeedBS If this is set to true, the new fragment should to be added in backstack
     */
    private void onHelpCenterCategoryItemSelected(String title, long id, boolean isNeedBS) {
        // The new fragment is added above the current one, not swapped in, so the old fragment
        // stays alive under it and shows again when the entry is popped.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        Fragment subCategoryFragment = DeskKBArchSubCategoryFragment.newInstance(title, id);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_container, subCategoryFragment);
        if (fragment != null) {
            // The covered fragment's menu is hidden at once and hidden again 50 ms later from the
            // main-thread Handler.
            fragment.setMenuVisibility(false);
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    fragment.setMenuVisibility(false);
                }
            };
            handler.postDelayed(r, 50);
            // A back-stack entry is only made when something lies beneath; on a cold launch the
            // container is empty, so Back leaves the activity instead of showing a blank
            // container.
            if (isNeedBS) {
                fragmentTransaction.addToBackStack(null);
            }
        } else {
            // No earlier screen has set a title yet, so the help center title is set here.
            setDeskTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
        }
        fragmentTransaction.commit();
    }

    /**
     * Used only on a fresh launch from onCreate; no back-stack entry is made, so this article is
     * the bottom screen.
     */
    private void openHCArticleWithPermalink(String permalink) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        DeskKBArticleDetailsFragment deskKBArticleDetailsFragment = DeskKBArticleDetailsFragment.newInstance(permalink, ZDeskEvents.SourceOfTheEvent.KB_LAUNCH_WITH_PERMA_LINK);
        fragmentTransaction.add(R.id.content_container, deskKBArticleDetailsFragment);
        setDeskTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
        fragmentTransaction.commit();
    }

    /**
     * Same as the article variant, but opens the subcategory screen from the permalink.
     */
    private void openHCCategoryWithPermalink(String permalink) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        DeskKBArchSubCategoryFragment deskKBArchSubCategoryFragment = DeskKBArchSubCategoryFragment.newInstance(permalink);
        fragmentTransaction.add(R.id.content_container, deskKBArchSubCategoryFragment);
        setDeskTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
        fragmentTransaction.commit();
    }

    /**
     * Launch path for a topic id from the intent; the topic screen is the bottom screen, with no
     * target fragment to notify.
     */
    private void openTopicDetails(long topicId, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        DeskCommunityTopicDetailsArchFragment deskCommunityTopicDetailsFragment = DeskCommunityTopicDetailsArchFragment.newInstance(topicId, sourceOfTheEvent);
        fragmentTransaction.add(R.id.content_container, deskCommunityTopicDetailsFragment);
        setDeskTitle(getString(R.string.DeskPortal_Dashboard_community_title));
        fragmentTransaction.commit();
    }


    /**
     * A method to handle community item selection event
     *
     * @param categoryId    category id
     * @param categoryTitle category title
     * @param noOfTopics    no of topics in the category
     * @param hasSubCat     whether the category has sub categories
     * @param isNeedBS      If this is set to true, the new fragment should to be added in backstack
     */
    private void openTopicsList(long categoryId, String categoryTitle, int noOfTopics, boolean hasSubCat, boolean isNeedBS) {
        // The covered fragment's menu is hidden now and again after 100 ms, the same pattern as
        // the help center path but with a longer delay.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (fragment != null) {
            fragment.setMenuVisibility(false);
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    fragment.setMenuVisibility(false);
                }
            };
            handler.postDelayed(r, 100);
        }
        // Stored before the push so onBackPressed can bring this title back when the topic list is
        // on top again.
        mCommunityCategoryTitle = categoryTitle;
        Fragment topicsListFragment = DeskCommunityTopicsListArchFragment.newInstance(categoryId, categoryTitle, noOfTopics, hasSubCat);
        // Only a category screen beneath becomes the target, so onBackPressed can call its
        // onActivityResult with request code -1 when the list reports changes.
        if (fragment != null && fragment instanceof DeskCommunityArchCategoryFragment) {
            topicsListFragment.setTargetFragment(fragment, -1);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_container, topicsListFragment);
        if (isNeedBS) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    /**
     * Keys must match those written in onSaveInstanceState; a missing module id reads as 0 and a
     * missing title as null.
     */
    private void setTitleOnOrientationChange(Bundle savedInstanceState) {
        mCommunityCategoryTitle = savedInstanceState.getString("communityCategoryTitle");
        mCommunitySubCategoryTitle = savedInstanceState.getString("communitySubCategoryTitle");
        mCurrentTitle = savedInstanceState.getString("currentTitle");
        mSelectedModuleId = savedInstanceState.getInt("selectedModuleId");
        setDeskTitle(mCurrentTitle);
    }

    // Whether the given fragment is the one currently shown in the content container.
    public boolean isInTop(Fragment fragment) {
        // Compares against the fragment currently in the container, so a fragment covered by an
        // added one gives false.
        if (fragment.equals(getSupportFragmentManager().findFragmentById(R.id.content_container))) {
            return true;
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        final Fragment currentSelectedFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        // && binds tighter than ||, so each type check pairs with its own cast and
        // shouldNotifyList() call; this runs before the pop, while the detail or list fragment is
        // still the one in the container.
        if (currentSelectedFragment instanceof DeskTicketDetailsFragment && ((DeskTicketDetailsFragment) currentSelectedFragment).shouldNotifyList()
                || currentSelectedFragment instanceof DeskCommunityTopicDetailsArchFragment && ((DeskCommunityTopicDetailsArchFragment) currentSelectedFragment).shouldNotifyList()
                || currentSelectedFragment instanceof DeskCommunityTopicsListArchFragment && ((DeskCommunityTopicsListArchFragment) currentSelectedFragment).shouldNotifyList()) {
            // The target was set when this fragment was pushed, for example a ticket list under a
            // ticket detail, so the screen being uncovered is told to reload with RESULT_OK.
            if (currentSelectedFragment.getTargetFragment() != null) {
                currentSelectedFragment.getTargetFragment().onActivityResult(currentSelectedFragment.getTargetRequestCode(), Activity.RESULT_OK, null);
            }
        }
        // An open drawer on the END side takes the Back press; nothing is popped and the current
        // fragment stays.
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }

        // The container is read again after the pop so the fragment now shown gets its menu and
        // search back.
        Fragment curFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (curFragment instanceof DeskCommunityBaseFragment) {
            curFragment.setMenuVisibility(true);
            ((DeskCommunityBaseFragment) curFragment).checkAndShowSearch();
        }
        // Community screens share a path that sets the title at the end; help center and ticket
        // lists set theirs and return early, and any other fragment, such as a ticket detail,
        // keeps the title already shown.
        String newTitle = "";
        if (curFragment instanceof DeskCommunityArchCategoryFragment) {
            newTitle = getString(R.string.DeskPortal_Dashboard_community_title);
        } else if (curFragment instanceof DeskCommunityTopicsListArchFragment) {
            // Restores the category title stored by openTopicsList, for example returning from a
            // topic to the category's topic list.
            newTitle = mCommunityCategoryTitle;
        } else if (curFragment instanceof DeskKBArchBaseFragment) {
            setDeskTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
            curFragment.setMenuVisibility(true);
            ((DeskKBArchBaseFragment) curFragment).checkAndShowSearch();
            return;
        } else if (curFragment instanceof DeskTicketsListFragment) {
            setDeskTitle(getText(R.string.DeskPortal_Dashboard_myticket_title));
            curFragment.setMenuVisibility(true);
            return;
        } else {
            return;
        }
        setDeskTitle(newTitle);
    }

    /**
     * Opens the category's topic list with a back-stack entry, so Back goes back to the category
     * screen.
     */
    @Override
    public void onCommunityCategoryItemSelected(long categoryId, String categoryTitle, int noOfTopics, int letterCount,boolean hasSubCategories) {
        openTopicsList(categoryId, categoryTitle, noOfTopics,hasSubCategories, true);
        setDeskTitle(categoryTitle);
    }

    @Override
    public void onCommunitySubCategoryItemSelected(long categoryId, String categoryTitle, int noOfTopics) {
    }

    @Override
    public void onCommunityTopicItemSelected(long topicId, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        // The same container lookup is done twice; both refer to the topics list or other screen
        // being covered.
        Fragment fragmentToHide = getSupportFragmentManager().findFragmentById(R.id.content_container);

        if (fragmentToHide !=null)  {
            fragmentToHide.setMenuVisibility(false);
        }
        setDeskTitle(getString(R.string.DeskPortal_Dashboard_community_title));
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        Fragment fragment = DeskCommunityTopicDetailsArchFragment.newInstance(topicId, sourceOfTheEvent);
        // Only a topics list beneath becomes the target, so it can reload after the topic is
        // changed.
        if (currentFragment != null && currentFragment instanceof DeskCommunityTopicsListArchFragment) {
            fragment.setTargetFragment(currentFragment, -1);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Variant that also carries spam state, category and subcategory; the detail fragment gets the
     * subcategory name while the toolbar shows the category name.
     */
    @Override
    public void onCommunityTopicItemSelected(long id, boolean isSpam, long topicId, long categoryId, String categoryName,String subCategoryName, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        Fragment fragmentToHide = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (fragmentToHide !=null)  {
            fragmentToHide.setMenuVisibility(false);
        }
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        Fragment fragment = DeskCommunityTopicDetailsArchFragment.newInstance(id, isSpam, topicId,categoryId, subCategoryName, sourceOfTheEvent);
        if (currentFragment != null && currentFragment instanceof DeskCommunityTopicsListArchFragment) {
            fragment.setTargetFragment(currentFragment, -1);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // Title is set after the commit here, unlike the shorter overload, which sets the
        // community title before it.
        mCommunitySubCategoryTitle = categoryName;
        setDeskTitle(categoryName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the fragment manager restores the fragments on its own, so only the
        // titles and selected module are brought back; no new fragment is pushed.
        if (savedInstanceState != null) {
            setTitleOnOrientationChange(savedInstanceState);
        } else {
            // -1 is the default for each id extra and means not given; the checks below take the
            // first match in order: article id, category id, permalink, topic id, then the default
            // module. An intent with both article id 5 and topic id 9 opens article 5.
            long hcCategoryId = getIntent().getLongExtra("helpCenterCategoryId", -1);
            long hcArticleId = getIntent().getLongExtra("helpCenterArticleId", -1);
            long topicId = getIntent().getLongExtra("communityTopicId", -1);

            String helpcenterPermalink = getIntent().getStringExtra("helpcenterPermalink");
            boolean isCategory = getIntent().getBooleanExtra("isCategory", false);

            if (hcArticleId != -1) {
                // With an empty container this call makes no back-stack entry and sets the help
                // center title.
                onHelpCenterArticleItemSelected(hcArticleId, null, ZDeskEvents.SourceOfTheEvent.KB_LAUNCH_WITH_ARTICLE_ID);
            } else if (hcCategoryId != -1) {
                String categoryTitle = getIntent().getStringExtra("helpCenterCategoryTitle");
                onHelpCenterCategoryItemSelected(categoryTitle, hcCategoryId);
            } else if (!TextUtils.isEmpty(helpcenterPermalink)) {
                // The isCategory extra decides whether the permalink points to a category or an
                // article; without it the permalink is treated as an article.
                if (isCategory) {
                    openHCCategoryWithPermalink(helpcenterPermalink);
                } else {
                    openHCArticleWithPermalink(helpcenterPermalink);
                }
            } else if (topicId != -1) {
                openTopicDetails(topicId, ZDeskEvents.SourceOfTheEvent.TOPIC_LAUNCH_WITH_TOPIC_ID);
            } else {
                // With no launch extras, the drawer menu item at index moduleIdx picks the first
                // module.
                onNavigationItemSelected(mDeskNavigationView.getMenu().getItem(moduleIdx));
            }
        }
    }

    @Override
    protected void onDeskNavigationItemSelected(MenuItem menuItem) {
        Handler handler;
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container);

        // New ticket and live chat are actions rather than screens: the id is recorded, the action
        // runs after 100 ms, and after 200 ms the previous item is checked again and re-selected
        // so the drawer goes back to the module still on screen.
        if (id == R.id.desk_nav_add_ticket && mSelectedModuleId != R.id.desk_nav_add_ticket) {
            final int prevId = mSelectedModuleId;
            mSelectedModuleId = id;
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // When the re-selection runs, mSelectedModuleId holds the action id, so the
                    // previous module's branch passes its id check, but its fragment-type check
                    // stops a rebuild. With help center as prevId and a KB category screen shown,
                    // nothing is replaced; the drawer closes and mSelectedModuleId goes back to
                    // help center.
                    if (mDeskNavigationView.getMenu().findItem(prevId) != null) {
                        mDeskNavigationView.setCheckedItem(mDeskNavigationView.getMenu().findItem(prevId).getItemId());
                        onDeskNavigationItemSelected(mDeskNavigationView.getMenu().findItem(prevId));
                    }
                }
            }, 200);
            // Both delayed runnables share one Handler; the 100 ms launch runs before the 200 ms
            // re-selection.
            Runnable r = new Runnable() {
                public void run() {
                    Intent intent = new Intent(DeskNavigationActivity.this, DeskNewTicketArchActivity.class);
                    startActivity(intent);
                }
            };
            handler.postDelayed(r, 100);
        } else if (id == R.id.desk_nav_community && mSelectedModuleId != R.id.desk_nav_community && (fragment == null || !(fragment instanceof DeskCommunityArchCategoryFragment) && !(fragment instanceof DeskCommunityTopicsListArchFragment) && !(fragment instanceof DeskCommunityTopicDetailsArchFragment))) {
            // Pops are queued before the replace, so older entries from another module cannot come
            // back on Back.
            clearBackStack();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content_container, new DeskCommunityArchCategoryFragment(), null);
            fragmentTransaction.commit();
            setDeskTitle(getText(R.string.DeskPortal_Dashboard_community_title));
        } else if (id == R.id.desk_nav_live_chat && mSelectedModuleId != R.id.desk_nav_live_chat) {
            // Same delayed pattern as new ticket, but it calls the SDK's startLiveChat instead of
            // opening an activity.
            final int prevId = mSelectedModuleId;
            mSelectedModuleId = id;
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mDeskNavigationView.getMenu().findItem(prevId) != null) {
                        mDeskNavigationView.setCheckedItem(mDeskNavigationView.getMenu().findItem(prevId).getItemId());
                        onDeskNavigationItemSelected(mDeskNavigationView.getMenu().findItem(prevId));
                    }
                }
            }, 200);
            Runnable r = new Runnable() {
                public void run() {
                    ZohoDeskPortalSDK.getInstance(getApplication()).startLiveChat();
                }
            };
            handler.postDelayed(r, 100);
        } else if (id == R.id.desk_nav_help_center && mSelectedModuleId != R.id.desk_nav_help_center && (fragment == null || !(fragment instanceof DeskKBArchBaseFragment) && !(fragment instanceof DeskKBArticleDetailsFragment))) {
            clearBackStack();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content_container, new DeskKBArchCategoryFragment(), null);
            fragmentTransaction.commit();
            setDeskTitle(getText(R.string.DeskPortal_Dashboard_helpcenter_title));
        } else if (id == R.id.desk_nav_tickets_history && mSelectedModuleId != R.id.desk_nav_tickets_history && (fragment == null || !(fragment instanceof DeskTicketsListFragment) && !(fragment instanceof DeskTicketDetailsFragment))) {
            clearBackStack();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment f = new DeskTicketsListFragment();
            fragmentTransaction.replace(R.id.content_container, f, null);
            fragmentTransaction.commit();
            setDeskTitle(getText(R.string.DeskPortal_Dashboard_myticket_title));
        }
        // Runs for every item, including ones that change nothing, and leaves mSelectedModuleId on
        // the tapped item; the action branches undo that through their 200 ms runnable.
        mDeskNavDrawer.closeDrawer(GravityCompat.END);
        mSelectedModuleId = menuItem.getItemId();
    }

    @Override
    public void onHelpCenterArticleItemSelected(long id, String articleName, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        // An article is pushed with a back-stack entry only over an existing screen; on a cold
        // launch it becomes the bottom screen and sets the help center title.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        DeskKBArticleDetailsFragment articleDetailsFragment = DeskKBArticleDetailsFragment.newInstance(id, articleName, sourceOfTheEvent);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_container, articleDetailsFragment);
        if (fragment != null) {
            fragment.setMenuVisibility(false);
            fragmentTransaction.addToBackStack(null);
        } else {
            setDeskTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
        }
        fragmentTransaction.commit();
    }

    /**
     * Public entry point from fragments and onCreate, always asking for a back-stack entry; the
     * private overload still skips it when the container is empty.
     */
    @Override
    public void onHelpCenterCategoryItemSelected(String title, long id) {
        onHelpCenterCategoryItemSelected(title, id, true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("communityCategoryTitle", mCommunityCategoryTitle);
        outState.putString("communitySubCategoryTitle", mCommunitySubCategoryTitle);
        // The title comes from the title view, so it also covers titles set directly, such as a
        // ticket number; onCreate reads it back under "currentTitle".
        outState.putString("currentTitle", mDeskTitle.getText().toString());
        outState.putInt("selectedModuleId", mSelectedModuleId);

    }

    @Override
    public void onTicketItemSelected(DeskTicketResponse ticket) {
        // Only a ticket list beneath becomes the target, so Back from the detail can tell it to
        // reload.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        Fragment newFragment = DeskTicketDetailsFragment.newInstance(ticket);
        if (currentFragment != null && currentFragment instanceof DeskTicketsListFragment) {
            newFragment.setTargetFragment(currentFragment, -1);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_container, newFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // Toolbar shows the ticket number with a hash prefix, for example ticket 1042 shows
        // "#1042".
        setDeskTitle("#" + ticket.getTicketNumber());
    }

    /**
     * Same topic list as a category tap, but with no back-stack entry, so Back does not remove it
     * on its own.
     */
    @Override
    public void openCommunityTopics(long categoryId, String categoryName, int countTopic,int letterCount, boolean hasSubCategories) {
        openTopicsList(categoryId, categoryName, countTopic, hasSubCategories,false);
        setDeskTitle(categoryName);
    }

    /**
     * Contract path that opens a subcategory without a back-stack entry, unlike the public
     * overload, which always asks for one.
     */
    @Override
    public void openHelpcenterSubCategory(String categoryTitle, long categoryId) {
        onHelpCenterCategoryItemSelected(categoryTitle, categoryId, false);
    }

    @Override
    public void setForumList(List<DeskForumResponse> forums, int communityHelpCenterAlphabetCount, String deskHelpURL) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void setCommunityList(List<DeskCommunityResponse> communities) {

    }


    /**
     * The view is made visible on each call, so a title hidden earlier comes back; the title is
     * turned into a plain String before display.
     */
    public void setDeskTitle(CharSequence title) {
        mDeskTitle.setText(title.toString());
        mDeskTitle.setVisibility(View.VISIBLE);
    }

    /**
     * The view starts at the opposite alpha and fades and scales to the target; with animate false
     * the duration is 0, so it jumps straight to its final state, and the end callback still runs.
     */
    public void showHideToolbarProgress(final boolean show, boolean animate) {
        final View progress = findViewById(R.id.tool_bar_progress_bar);
        if (progress != null) {
            int duration = animate ? 300 : 0;
            progress.setAlpha(show ? 0.f : 1.f);
            progress.setVisibility(View.VISIBLE);
            // setListener replaces any listener left from an earlier call on this view's animator,
            // so only the latest show or hide decides the end state.
            progress.animate()
                    .alpha(show ? 1.f : 0.f)
                    .scaleX(show ? 1.f : 0.f)
                    .scaleY(show ? 1.f : 0.f)
                    .setDuration(duration)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (show) {
                                // Once shown, the view spins around its centre forever, one turn
                                // per 1100 ms at constant speed, until a hide clears it.
                                RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                animation.setDuration(1100);
                                animation.setInterpolator(new LinearInterpolator());
                                animation.setRepeatCount(Animation.INFINITE);
                                progress.startAnimation(animation);
                            } else {
                                // Hiding sets the view GONE and stops the spin, so it takes no
                                // layout space and does not keep animating.
                                progress.setVisibility(View.GONE);
                                progress.clearAnimation();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
        }
    }
}
