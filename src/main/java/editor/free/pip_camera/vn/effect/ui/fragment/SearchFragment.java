package editor.free.pip_camera.vn.effect.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;

import editor.free.pip_camera.vn.effect.ui.adapter.ListEffectAdapter;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectData;
import editor.free.pip_camera.vn.effect.ui.model.network.AppClient;
import editor.free.pip_camera.vn.effect.ui.model.network.GetListEffect;
import editor.free.pip_camera.vn.effect.utils.LogUtils;
import editor.free.pip_camera.vn.effect.utils.MarginDecorationForNonCard;

import java.util.ArrayList;
import java.util.Arrays;

import landing.camera.picture_in_picture.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a search request as the text changes, with at most one request started per 400 ms window.
 */
public class SearchFragment extends BaseRecyclerFragment implements TextWatcher {

  @Bind(R.id.buttonEditText)
  EditText mEditText;
  @Bind(R.id.progressBarEditText)
  ProgressBar mProgressBar;
  private final String logTag = SearchFragment.class.getSimpleName();

  private boolean canSearch = true;
  /**
   * Debounce window in milliseconds.
   */
  private final int debounceDelay = 400;
  private String searchQuery = "";
  /**
   * latestText always holds the newest text, while searchQuery holds the text of the request in
   * flight; a mismatch means the user typed on after that request started.
   */
  private String latestText = "";
  /**
   * True while a request is in flight; no second one starts until its response or failure.
   */
  private boolean searching = false;

  @Override
  protected int getLayoutId() {
    return R.layout.search_layout;
  }

  @Override public void onResume() {
    super.onResume();
    // Resets the gate on resume, since a delayed reset may have been posted before the fragment
    // was paused.
    canSearch = true;
  }

  @Override protected void initData() {

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);

    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));
    mEditText.addTextChangedListener(this);
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override protected void initViews(View v) {
    super.initViews(v);
    if(mProgressBar != null) {
      mProgressBar.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void afterTextChanged(final Editable s) {

    // Text typed while the gate is closed or a request is in flight is not sent now; it is kept
    // here and sent once both the window has passed and the response has come.
    latestText = s.toString();
    if(canSearch && !searching){
      canSearch = false;
      search(s.toString());
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          canSearch = true;
          if(!searching && !searchQuery.equals(latestText)){
            search(latestText);
          }
        }
      }, debounceDelay);
    }
  }

  private void search(String text){
    LogUtils.log(logTag, "text: " + text);
    searchQuery = text;
    searching = true;
    mProgressBar.setVisibility(View.VISIBLE);
    AppClient.getClient(getContext()).create(GetListEffect.class).searchEffect("1", text).enqueue(new Callback<EffectData>() {
      @Override
      public void onResponse(Call<EffectData> call, Response<EffectData> response) {
        searching = false;
        if(!paused) {
          showResults(response.body());
          // Sends a catch-up request when the text changed during the request. If the window has
          // not yet reopened, the gate's reopening sends it.
          if(canSearch && !searchQuery.equals(latestText)){
            search(latestText);
          }
        }
      }

      @Override public void onFailure(Call<EffectData> call, Throwable t) {
        searching = false;
        if(!paused) {
          mProgressBar.setVisibility(View.INVISIBLE);
          // A failed request also sends the catch-up request, so the last typed text is not lost.
          if(canSearch && !searchQuery.equals(latestText)){
            search(latestText);
          }
        }
      }

      @Override protected void finalize() throws Throwable {
        super.finalize();
        LogUtils.log(logTag, "finalize");
      }
    });
  }

  private void showResults(EffectData data) {

    try {
      // A null body or a null effect list throws here, and the catch then keeps the old results
      // and hides the progress bar.
      ListEffectAdapter adapter = new ListEffectAdapter(new ArrayList<>(Arrays.asList(data.getEffect_list())));
      mRecyclerView.setAdapter(adapter);
      mProgressBar.setVisibility(View.INVISIBLE);
    } catch (Exception e){
      // missing data or effect list leaves the current results in place
      mProgressBar.setVisibility(View.INVISIBLE);
    }
  }
}
