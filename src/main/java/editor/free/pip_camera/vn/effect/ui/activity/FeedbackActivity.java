/*
 * Collects a feedback message and an email, then posts them with app and device details through a
 * FeedbackClient built by AppClient. feedBack rejects an empty message with a toast before
 * anything is sent; otherwise sendFeedback shows progress and enqueues the call. A response shows
 * the server's info text, clears the message and opens the timeline screen. An exception on that
 * path, or a network failure, shows an error toast that includes the exception message.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import editor.free.pip_camera.vn.effect.ui.model.entity.FeedbackEntity;
import editor.free.pip_camera.vn.effect.ui.model.network.AppClient;
import editor.free.pip_camera.vn.effect.ui.model.network.FeedbackClient;
import editor.free.pip_camera.vn.effect.utils.AndroidUtils;

import landing.camera.picture_in_picture.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.messsage)
    EditText mMessage;
    @Bind(R.id.email)
    EditText mEmail;

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedbackActivity.class);
        context.startActivity(starter);
        // start adds no intent flags; the slide-in transition applies only when the caller is an
        // Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_right,
                    R.anim.activity_hide);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_ephoto;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }


    @OnClick
    public void feedBack() {
        String message = mMessage.getText().toString();
        // Only a zero-length message is rejected; a message made only of spaces is still sent.
        if (message == null || message.equals("")) {
            Toast.makeText(this, getString(R.string.please_check_your_input), Toast.LENGTH_SHORT).show();
            return;
        }
        sendFeedback(message);

    }

    private void sendFeedback(String message) {
        // The progress shown here is hidden by both callbacks; only a delivered message is
        // cleared.
        showProgress();
        FeedbackClient feedbackClient = AppClient.getClient(this)
                .create(FeedbackClient.class);

        // Arguments in order: message, app version, the platform name, version code as a string,
        // device model, an empty string, then the email text read at send time.
        feedbackClient.feedback(message,AndroidUtils.getAppVersion(this),
                "Android",
                AndroidUtils.getVersionCode(this)+"",
                AndroidUtils.getDeviceModel(),
                "",mEmail.getText().toString()
                )
                .enqueue(new Callback<FeedbackEntity>() {
                    @Override
                    public void onResponse(Call<FeedbackEntity> call,
                                  Response<FeedbackEntity> response) {
                        hideProgress();
                        // Retrofit gives a null body for a non-success HTTP status, so getInfo
                        // then throws and the catch shows the error toast while the message text
                        // is kept.
                        FeedbackEntity feedbackResponse = response.body();
                        try {
                            Toast.makeText(FeedbackActivity.this, feedbackResponse.getInfo(), Toast.LENGTH_SHORT).show();
                            mMessage.setText("");
                            // The timeline screen opens only after the info toast and the clear
                            // have succeeded.
                            TimelineActivity.start(FeedbackActivity.this);
                        } catch (Exception e) {
                            Toast.makeText(FeedbackActivity.this, getString(R.string.something_wrong) + ", ex: " + e.getMessage()
                                    , Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<FeedbackEntity> call, Throwable t) {
                        hideProgress();
                        // The toast joins the error string and the throwable's message, so a null
                        // message shows the word null.
                        Toast.makeText(FeedbackActivity.this, getString(R.string.something_wrong) + " ex: " + t.getMessage()
                                , Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void hideProgress() {
        // The typed message stays; a failed request leaves it for another try.
        super.hideProgress();
    }
}
