/*
 * The task screen fragment. It binds its views with ButterKnife, shows the stored balance, and
 * hides each task whose stored flag is "1". Direct tasks post their task name to the server at
 * once. Rating, sharing and subscribing first open another app with a request code equal to the
 * task's index in RESULT_TASKS; the task is posted when that result returns. Each answer is stored
 * through SpinActivity.storePoints. The hosting activity, which must implement PointUpdate, then
 * gets the new net balance and the screen is refreshed.
 */
package com.galtevel.earn_bucks.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtevel.earn_bucks.Application;
import com.galtevel.earn_bucks.R;
import com.galtevel.earn_bucks.activity.SpinActivity;
import com.galtevel.earn_bucks.retrofit.RetroClient;
import com.galtevel.earn_bucks.utils.NetworkConnection;
import com.galtevel.earn_bucks.utils.PointUpdate;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The task screen: each button earns points through the server's task call.
 */
public class TaskBanner extends Fragment {
    // The share text; the app link follows it directly.
    public static String SendMessageFriedn = "Earn points with daily tasks and spins, and redeem them for gift cards: ";
    // The request code of each activity started for a result is the index of the task it credits.
    private static final String[] RESULT_TASKS = {"rating_done", "fb_share", "whats_app_share", "you_tube_subscriber"};
    @BindView(R.id.btnDailyCheckIn)
    LinearLayout btnDailyCheckIn;
    @BindView(R.id.btnHotOffer)
    LinearLayout btnHotOffer;
    @BindView(R.id.btnQuiz)
    LinearLayout btnQuiz;
    @BindView(R.id.btnTodayOffer)
    LinearLayout btnTodayOffer;
    @BindView(R.id.btnRateUs)
    LinearLayout btnRateUs;
    @BindView(R.id.btnFbShare)
    LinearLayout btnFbShare;
    @BindView(R.id.btnWhatsUpShare)
    LinearLayout btnWhatsUpShare;
    @BindView(R.id.btnYouTube)
    LinearLayout btnYouTube;
    @BindView(R.id.btnInputFriendCode)
    LinearLayout btnInputFriendCode;
    @BindView(R.id.btnInviteEarn)
    LinearLayout btnInviteEarn;
    /**
     * showBalance changes the visibility of these layout* views, not of the btn* views that take
     * the clicks.
     */
    @BindView(R.id.layoutWhatsUpShare)
    RelativeLayout layoutWhatsUpShare;
    @BindView(R.id.layoutRateUs)
    LinearLayout layoutRateUs;
    @BindView(R.id.layoutYouTube)
    LinearLayout layoutYouTube;
    @BindView(R.id.layoutInputFriendCode)
    RelativeLayout layoutInputFriendCode;
    @BindView(R.id.layoutFbShare)
    RelativeLayout layoutFbShare;
    @BindView(R.id.layoutAllButton)
    LinearLayout layoutAllButton;
    @BindView(R.id.btnGames)
    LinearLayout btnGames;
    @BindView(R.id.imgGames)
    ImageView imgGames;
    /**
     * Holds the balance line that showBalance rewrites after every task answer.
     */
    @BindView(R.id.txtMesgaeBalance)
    TextView txtMesgaeBalance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_banner, container, false);
        // Binding must happen before showBalance, which reads the bound views.
        ButterKnife.bind(this, view);
        showBalance();
        return view;
    }

    /**
     * Tells the stored balance, and hides each task that its flag marks as done today.
     */
    private void showBalance() {
        // The stored net balance is "0" when none has been stored, giving "Your balance: 0
        // Points".
        txtMesgaeBalance.setText("Your balance: " + Application.preferences.getNetBalance() + " Points");
        layoutRateUs.setVisibility(visibility(Application.preferences.getRatingDone()));
        layoutFbShare.setVisibility(visibility(Application.preferences.getFbShare()));
        layoutWhatsUpShare.setVisibility(visibility(Application.preferences.getWhatsAppShare()));
        layoutYouTube.setVisibility(visibility(Application.preferences.getYouTubeSubscriber()));
        // The friend code row stays visible until the stored ParentCodeVerify flag becomes "1".
        layoutInputFriendCode.setVisibility(visibility(Application.preferences.getParentCodeVerify()));
    }

    /**
     * Only exactly "1" hides a task; any other value, including the unset default, keeps it
     * visible.
     */
    private int visibility(String flag) {
        return flag.equals("1") ? View.GONE : View.VISIBLE;
    }

    @OnClick(R.id.btnGames)
    public void onclickGames() {
        // Opens SpinActivity without posting any task.
        startActivity(new Intent(getActivity(), SpinActivity.class));
    }

    @OnClick(R.id.btnDailyCheckIn)
    public void onclickbtnDailyCheckIn() {
        // Posted at once with no code; the server's answer sets the points and the message shown.
        postTask("daily_check_in", null);
    }

    @OnClick(R.id.btnHotOffer)
    public void onclickbtnHotOffer() {
        postTask("hot_offer", null);
    }

    @OnClick(R.id.btnQuiz)
    public void onclickbtnQuiz() {
        postTask("quiz", null);
    }

    @OnClick(R.id.btnTodayOffer)
    public void onclickbtnTodayOffer() {
        postTask("todays_task", null);
    }

    @OnClick(R.id.btnRateUs)
    public void onclickbtnRateUs() {
        // The stored app update link is opened; rating_done is posted only when that activity
        // returns, with request code 0.
        startForTask(new Intent(Intent.ACTION_VIEW, Uri.parse(Application.preferences.getAppUpdateLink())), "rating_done");
    }

    @OnClick(R.id.btnFbShare)
    public void onclickFbShare() {
        // setPackage limits the share to that one app; the app link is appended right after
        // SendMessageFriedn.
        startForTask(shareIntent(SendMessageFriedn + Application.preferences.getAppUpdateLink()).setPackage("com.facebook.katana"), "fb_share");
    }

    @OnClick(R.id.btnWhatsUpShare)
    public void onclickWhatsUpShare() {
        startForTask(shareIntent(SendMessageFriedn + Application.preferences.getAppUpdateLink()).setPackage("com.whatsapp"), "whats_app_share");
    }

    @OnClick(R.id.btnYouTube)
    public void onclickYouTube() {
        startForTask(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.youtube_link))), "you_tube_subscriber");
    }

    @OnClick(R.id.btnInputFriendCode)
    public void onclickInputFriendCode() {
        final EditText editCode = new EditText(getActivity());
        editCode.setHint("Friend's code");
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Enter your friend's code")
                .setView(editCode)
                .setPositiveButton("OK", null)
                .show();
        // Set here rather than on the builder, so that an empty code keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, so a blank entry counts as empty and keeps the
                // dialog open.
                String code = editCode.getText().toString().trim();
                if (code.length() == 0) {
                    editCode.setError("Enter a code");
                } else {
                    dialog.dismiss();
                    // The dialog closes first, then the code travels in the body's "code" field
                    // next to task "parent_code_verify".
                    postTask("parent_code_verify", code);
                }
            }
        });
    }

    @OnClick(R.id.btnInviteEarn)
    public void onclickEarn() {
        // The invite shares the same text plus the user's own uniqueId, the code a friend types
        // into their friend code dialog.
        Intent intent = shareIntent(SendMessageFriedn + Application.preferences.getAppUpdateLink()
                + "\nMy code: " + Application.preferences.getUniqueId());
        // A chooser lets the user pick any app; no result is awaited and no task is posted.
        startActivity(Intent.createChooser(intent, "Invite"));
    }

    /**
     * Builds a plain-text ACTION_SEND intent; callers add a package or wrap it in a chooser.
     */
    private Intent shareIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    /**
     * Started from the activity, so that MainActivity gets the result and hands it on here.
     */
    private void startForTask(Intent intent, String task) {
        // For example, "fb_share" is index 1, so the result returns with request code 1 and
        // onActivityResult posts "fb_share". A name missing from RESULT_TASKS gives -1.
        getActivity().startActivityForResult(intent, Arrays.asList(RESULT_TASKS).indexOf(task));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes outside RESULT_TASKS are ignored. resultCode and data are not read, so any
        // return from the opened app posts the task.
        if (requestCode >= 0 && requestCode < RESULT_TASKS.length) {
            postTask(RESULT_TASKS[requestCode], null);
        }
    }

    private void postTask(String task, String code) {
        // Without a network nothing is sent, and only the connection message appears.
        if (!NetworkConnection.isNetworkAvailable(getActivity())) {
            SpinActivity.showCheckConnection(getActivity());
            return;
        }
        // userBody adds token and uniqueId to task and code; code is null for every task except
        // the friend code.
        Call<String> call = RetroClient.getApiService().getTask(RetroClient.userBody("task", task, "code", code));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // isAdded keeps a late answer from touching a detached fragment, whose getActivity
                // would be null.
                if (response.body() != null && isAdded()) {
                    parseTaskResponce(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed call shows the connection message only while the fragment is still
                // attached.
                if (isAdded()) {
                    SpinActivity.showCheckConnection(getActivity());
                }
            }
        });
    }

    private void parseTaskResponce(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // storePoints must run first, because the balance passed on next is read back from
            // Preferences after it has stored the answer.
            SpinActivity.storePoints(jsonObject);
            ((PointUpdate) getActivity()).updatePoint(Application.preferences.getNetBalance());
            // Re-reads the balance and task flags from the values just stored.
            showBalance();
            // Shows the server's "message"; if it is absent, optString gives an empty toast.
            Toast.makeText(getActivity(), jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
