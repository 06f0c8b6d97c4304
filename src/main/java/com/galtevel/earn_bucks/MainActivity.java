/*
 * Hosts the main screen: a navigation drawer whose rows open other screens or swap fragments into
 * R.id.content, plus the user's balance, name, email and photo read from the shared Preferences.
 * Drawer clicks dispatch on each row's label text. Task and Credit History go through
 * replaceFragment, which keeps at most one back stack entry per fragment tag. The other rows start
 * activities, a share chooser, a link view or the logout dialog. Fragments report balance changes
 * through updatePoint, onResume reloads the balance from Preferences, and back navigation and
 * resume both call updateAppbar to match the title to the visible fragment.
 */
package com.galtevel.earn_bucks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;
import com.galtevel.earn_bucks.activity.FriendListActivity;
import com.galtevel.earn_bucks.activity.GmailLoginActivity;
import com.galtevel.earn_bucks.activity.MoreappsActivity;
import com.galtevel.earn_bucks.activity.ShowFeedbackActivity;
import com.galtevel.earn_bucks.activity.ShowGiftVoucharActivity;
import com.galtevel.earn_bucks.activity.SupportUsActivity;
import com.galtevel.earn_bucks.fragment.CreaditHistoyFragment;
import com.galtevel.earn_bucks.fragment.TaskBanner;
import com.galtevel.earn_bucks.utils.PointUpdate;
import com.galtevel.earn_bucks.utils.Preferences;

import java.util.Random;

public class MainActivity extends AppCompatActivity
        implements View.OnClickListener, PointUpdate {

    TextView txtAppbar;
    CircularImageView circularImageView;

    TextView txtPoint,txtPoint1,txtName;
    /**
     * Last balance passed to updatePoint, kept static so it can be read without an instance of
     * this activity.
     */
    public static String point;
    NavigationView navigationView ;
    ListView slideList;
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Set once in onCreate to 0 or 1 to pick which interstitial unit id is used.
     */
    int randomNum;
    TextView textEmail;

    private static final String TAG = "MainActivity";
    /**
     * Icons for the drawer rows, parallel to slidertext: img[i] is drawn beside slidertext[i], so
     * both arrays must keep the same order and the same length of ten.
     */
    int img[] = {R.drawable.more_apps, R.drawable.bttsak, R.drawable.gift_vouchar, R.drawable.bt_task_history, R.drawable.tickit,
            R.drawable.friend_list, R.drawable.support, R.drawable.rate_us_menu, R.drawable.share,R.drawable.logout};


    /**
     * Row labels. The click handler matches these exact strings, ignoring case, so a label renamed
     * here without updating the handler leaves that row only closing the drawer.
     */
    String slidertext[] = {"More Apps", "Task", "Gift Voucher", "Credit History", "Rise a Ticket", "Friend List",
            "Support", "Rate Us", "Share","Logout"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal and the full-screen flags must come before setContentView to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        Log.e(TAG, "onCreate wifi status: "+Preferences.getWiFiStatus(getApplicationContext()) );
        txtAppbar = findViewById(R.id.txtAppbar);
        txtPoint = findViewById(R.id.txtPoint);
        slideList = findViewById(R.id.slideList);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Random r = new Random();
        // nextInt(2) returns 0 or 1, so 0 selects the first full-screen unit id and 1 selects the
        // second.
        randomNum = r.nextInt(2) + 0;
        // Initialize an InterstitialAd.
        mInterstitialAd = new PublisherInterstitialAd(this);
        if(randomNum==0)
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
            else if (randomNum==1)
                mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
            else
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {

            }
        });

        navigationView = findViewById(R.id.nav_view);
        CustomSliderAdaptor customSlider = new CustomSliderAdaptor(MainActivity.this, img, slidertext);
        slideList.setAdapter(customSlider);
        slideList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label, not the position, decides the action, so rows can be reordered by
                // editing both arrays together.
                String name = slidertext[position];
                // "More Apps" opens MoreappsActivity through showMoreApps.
                if(name.equalsIgnoreCase("More Apps")) {
                    showMoreApps();
               }
                else if(name.equalsIgnoreCase("Task"))
                    showTask();
                else if(name.equalsIgnoreCase("Gift Voucher"))
                    showGiftCard();
                else if(name.equalsIgnoreCase("Credit History"))
                    showCreditHistory();
                else if(name.equalsIgnoreCase("Rise a Ticket"))
                    showRiseTicket();
                else if(name.equalsIgnoreCase("Friend List"))
                    showFriendList();
                else if(name.equalsIgnoreCase("Support"))
                    showSupport();
                else if(name.equalsIgnoreCase("Rate Us")) {
                    // Opens the update link from Preferences in whatever app handles that URI;
                    // NEW_TASK starts it outside this activity's task.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(Application.preferences.getAppUpdateLink()));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                }
                else if(name.equalsIgnoreCase("Share"))
                    shareApp();
                else if(name.equalsIgnoreCase("Logout"))
                    showLogout();
                // Runs after every branch, including those that start another activity, so the
                // drawer is already closed when the user comes back.
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.closeDrawer(Gravity.START);
            }
        });

        navigationView.setItemTextColor(
                ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.colorWhite)));
        // Assumes the NavigationView's first child is its menu list, so the cast succeeds and
        // dividers can be drawn between menu items.
        NavigationMenuView navMenuView = (NavigationMenuView) navigationView.getChildAt(0);

        navMenuView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        textEmail = findViewById(R.id.textEmail);

        txtName = findViewById(R.id.txtName);
        txtPoint1 = findViewById(R.id.txtPoint1);
        circularImageView = findViewById(R.id.imageViewProfile);

        // Both branches set bbay as the placeholder and the error image, so the profile view shows
        // bbay whenever no photo is displayed.
        if (Application.preferences.getPhotoUrl().length() == 0) {
            Picasso.with(this).load(String.valueOf(getResources().getDrawable(R.drawable.bbay))).placeholder(getResources().getDrawable(R.drawable.bbay))
                    .error(getResources().getDrawable(R.drawable.bbay)).into(circularImageView);
        } else {
            Picasso.with(this).load(Application.preferences.getPhotoUrl()).placeholder(getResources().getDrawable(R.drawable.bbay))
                    .error(getResources().getDrawable(R.drawable.bbay)).into(circularImageView);
        }
        textEmail.setText(Application.preferences.getEmail());
        txtName.setText(Application.preferences.getF_UserName());

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Linking the toggle to the drawer and calling syncState keeps the toolbar icon in step
        // with whether the drawer is open or closed.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // Loads TaskBanner as the first back stack entry, which onBackPressed treats as the last
        // screen before exit.
        showTask();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * mutate gives this drawable its own state, so the SRC_IN filter recolors only its opaque
     * pixels without changing other uses of the same resource.
     */
    public Drawable changeDrawableColor(Context context, int icon, int newColor) {
        Drawable mDrawable = ContextCompat.getDrawable(context, icon).mutate();
        mDrawable.setColorFilter(new PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN));
        return mDrawable;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finds TaskBanner by the tag that showTask gives it (its simple class name) and passes
        // every result on to it, so that fragment must still be attached when a result arrives.
        TaskBanner fragment = (TaskBanner)getSupportFragmentManager().findFragmentByTag("TaskBanner");
        fragment.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the balance every time the screen returns, which picks up changes made while
        // another activity was in front.
        txtPoint.setText(Application.preferences.getNetBalance());
        txtPoint1.setText(Application.preferences.getNetBalance());
        // The gift voucher item opens its own screen and sets its title here; coming back shows
        // the title of the fragment that is showing.
        updateAppbar(getSupportFragmentManager().findFragmentById(R.id.content));
    }

    /**
     * Sets the title and then shows TaskBanner. If one is already in the back stack, the new
     * instance is dropped and the existing one is shown.
     */
    private void showTask() {
        txtAppbar.setText("Task");
        TaskBanner taskFragment = new TaskBanner();
        replaceFragment(taskFragment, TaskBanner.class.getSimpleName());
    }


    /**
     * Shows the fragment tagged fragName and keeps one back stack entry per tag.
     */
    public void replaceFragment(Fragment fragment, String fragName) {

        FragmentManager fm = MainActivity.this.getSupportFragmentManager();
        // Pops every entry above the one named fragName, leaving that entry on top, and returns
        // true only if something was popped. For example, with the stack [TaskBanner,
        // CreaditHistoyFragment], showTask pops the credit entry and adds nothing.
        boolean fragmentPopped = fm.popBackStackImmediate(fragName, 0);

        // When nothing was popped and no fragment carries the tag, the fragment is new and gets
        // added. When the named entry is already on top, nothing pops, but the tag lookup finds
        // it, so no duplicate is pushed.
        if (!fragmentPopped && fm.findFragmentByTag(fragName) == null) { //fragment not in back stack, create it.

            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            fragmentTransaction.replace(R.id.content, fragment, fragName);
            // Each back stack entry is named with the tag so that popBackStackImmediate can find
            // it later.
            fragmentTransaction.addToBackStack(fragName);


            fragmentTransaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // With only the first fragment left, popping would leave the content area empty, so the
        // activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) //Bypasses everything to exit app.
        {
            finish();
        } else {
            super.onBackPressed();

            // After the pop, the fragment now in R.id.content decides the title.
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.content);
            updateAppbar(f);
        }
    }

    /**
     * Calls showTask or showCreditHistory again to reset the title; because that fragment is
     * already on top, replaceFragment adds nothing. Any other tag leaves the title unchanged.
     */
    private void updateAppbar(Fragment f) {

        if (f != null) {
            String fragClassName = f.getTag();

            if (fragClassName.equals(TaskBanner.class.getSimpleName())) {
                showTask();
            } else if (fragClassName.equals(CreaditHistoyFragment.class.getSimpleName())) {
                showCreditHistory();
            }
        }
    }

    @Override
    public void updatePoint(String pointvalue) {
        point =pointvalue;
        txtPoint.setText(pointvalue);
        txtPoint1.setText(pointvalue);
    }


    /**
     * Feeds the drawer ListView from the two parallel arrays. getItem and getItemId return null
     * and 0 because the click handler reads slidertext by position.
     */
    private class CustomSliderAdaptor extends BaseAdapter {
        private final MainActivity mainActivity;
        private final int[] img;
        private final String[] slidertext;

        public CustomSliderAdaptor(MainActivity mainActivity, int[] img, String[] slidertext) {
            this.mainActivity = mainActivity;
            this.img = img;
            this.slidertext = slidertext;
        }

        @Override
        public int getCount() {
            // The row count follows the labels, so img must have at least as many entries as
            // slidertext for getView to stay in range.
            return slidertext.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row view is inflated on every call, and convertView is not reused.
            View view = LayoutInflater.from(mainActivity).inflate(R.layout.layout_custom_slider, null);
            TextView txtTitle = view.findViewById(R.id.txtName);
            ImageView imageView = view.findViewById(R.id.imgSlideVide);
            imageView.setImageResource(img[position]);
            txtTitle.setText(slidertext[position]);
            return view;
        }
    }
    private void shareApp() {
        Intent txtIntent = new Intent(Intent.ACTION_SEND);
        txtIntent.setType("text/plain");

        // The share text is TaskBanner's message followed by the app link from Preferences.
        txtIntent.putExtra(Intent.EXTRA_TEXT, TaskBanner.SendMessageFriedn+Application.preferences.getAppUpdateLink());
        startActivity(Intent.createChooser(txtIntent, "Share"));
    }



    private void showRiseTicket() {
        Intent i = new Intent(this, ShowFeedbackActivity.class);
        startActivity(i);
    }

    private void showLogout() {
        // The full-screen translucent theme makes the dialog layout cover the whole screen above
        // this activity.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
        TextView txtNo = dialog.findViewById(R.id.txtNo);
        // No is made visible here so the dialog offers both choices.
        txtNo.setVisibility(View.VISIBLE);
        taxtMessage.setText(R.string.r_u_sure_logout);
        dialog.show();
        TextView txtOk = dialog.findViewById(R.id.txtOk);
        txtOk.setText("Yes");
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the session as logged out and clears the stored user name before opening
                // GmailLoginActivity; finish removes this screen so Back does not return to it.
                Application.preferences.setIsLogin("logout");
                Application.preferences.setF_UserName("");
                Application.preferences.setIsFromWhwre("1");
                Intent i = new Intent(MainActivity.this, GmailLoginActivity.class);
                startActivity(i);
                finish();
                dialog.dismiss();
            }
        });
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showFriendList() {
        Intent intent = new Intent(this, FriendListActivity.class);
        startActivity(intent);
    }

    private void showSupport() {
        Intent intent = new Intent(this, SupportUsActivity.class);
        startActivity(intent);
    }

    private void showCreditHistory() {
        txtAppbar.setText("Credit History");
        CreaditHistoyFragment creditHistoryFragment = new CreaditHistoyFragment();
        replaceFragment(creditHistoryFragment, CreaditHistoyFragment.class.getSimpleName());
    }

    private void showGiftCard() {
        txtAppbar.setText("Gift Vouchar");
        Intent i = new Intent(this, ShowGiftVoucharActivity.class);
        startActivity(i);
    }
    public void showMoreApps() {
        Intent i = new Intent(this, MoreappsActivity.class);
        startActivity(i);
    }
}
