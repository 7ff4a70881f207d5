/*
 * Shows the attachments passed in through the launching Intent as a swipeable pager, one
 * DeskAttachmentFragment per page. onCreate reads two ids, a type, the start position and the
 * attachment list from Intent extras, then attaches the adapter and opens the chosen page. The
 * adapter gives every page the same ids and type plus its own attachment, and the page listener
 * updates the toolbar title and size subtitle as the user swipes.
 */
package com.zoho.deskportalsdk.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.fragment.DeskAttachmentFragment;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.ArrayList;

public class DeskAttchmentsPagerActivity extends AppCompatActivity {
    private ViewPager mAttachmentsPager;
    private ArrayList<DeskAttachmentResponse> mAttachmentData;
    /**
     * Both ids stay -1 when the Intent lacks them, since onCreate reads them with the same -1
     * default.
     */
    private long mId1=-1,mId2=-1;
    private int type=1;

    class DeskAttachmentsPagerAdapter extends FragmentStatePagerAdapter {

        public DeskAttachmentsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // mAttachmentData is filled in onCreate before the adapter is attached, so the pager's
            // page count is the list's size.
            return mAttachmentData.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built for each requested position, and it receives its data only
            // through these argument keys, which match the Intent keys read in onCreate.
            Fragment fragment= new DeskAttachmentFragment();
            Bundle bundle=new Bundle();
            bundle.putLong("attachmentId1",mId1);
            bundle.putLong("attachmentId2",mId2);
            bundle.putInt("attachmentType",type);
            // The per-page attachment uses the same string resource key as the list extra in the
            // Intent.
            bundle.putParcelable(getString(R.string.desk_library_community_topic_attachment_data), mAttachmentData.get(position));
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private int mSelectedPos=0;
    private boolean mVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desk_attchments_pager);

        mId1 = getIntent().getLongExtra("attachmentId1",-1);
        mId2 = getIntent().getLongExtra("attachmentId2",-1);
        type = getIntent().getIntExtra("attachmentType",1);
        mSelectedPos=getIntent().getIntExtra(getString(R.string.desk_library_community_topic_attachment_selected_pos),0);
        mAttachmentData= getIntent().getParcelableArrayListExtra(getString(R.string.desk_library_community_topic_attachment_data));

        mVisible = true;

        mAttachmentsPager =  findViewById(R.id.desk_attachmnts_pager);
        // Set up the ViewPager with the sections adapter.
        mAttachmentsPager.setOnPageChangeListener(mAttachmentsPagerPageChangeListener);
        DeskAttachmentsPagerAdapter adapter=new DeskAttachmentsPagerAdapter(getSupportFragmentManager());
        mAttachmentsPager.setAdapter(adapter);

        setStatusBarColor();

        setSupportActionBar((Toolbar) findViewById(R.id.desk_attachments_tool_bar));
        // mSelectedPos must be a valid index into the list or this throws; this sets only the
        // title, while the size subtitle is set in onPageSelected.
        getSupportActionBar().setTitle(mAttachmentData.get(mSelectedPos).getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Runs after setAdapter, because the pager needs its adapter before it can move to a page.
        mAttachmentsPager.setCurrentItem(mSelectedPos);
    }


    private ViewPager.OnPageChangeListener mAttachmentsPagerPageChangeListener =new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            getSupportActionBar().setTitle(mAttachmentData.get(position).getName());
            // The subtitle is the attachment's size formatted by DeskUtil.readableFileSize.
            getSupportActionBar().setSubtitle(DeskUtil.readableFileSize(mAttachmentData.get(position).getSize()));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The toolbar's Up arrow acts the same as the Back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setStatusBarColor() {
        // Window.setStatusBarColor exists only from API 21, and it needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before the color takes effect.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.desk_attachments_pager_status_bar));
        }
    }

}
