/*
 * Binds R.layout.you_tube_player, a ConstraintLayout holding two player views of the same class
 * under R.id.playerView and R.id.youtubeView. Both inflate overloads end in bind, which checks the
 * two ids in that order and throws naming the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.eldarel.wallet.R;

public final class YouTubePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * playerView and youtubeView share a type, so only their ids tell them apart; swapping the
   * lookups in bind would swap the fields.
   */
  @NonNull
  public final YouTubePlayerView playerView;

  @NonNull
  public final YouTubePlayerView youtubeView;

  private YouTubePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull YouTubePlayerView playerView,
          @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YouTubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is never
    // attached; this form cannot reach the addView call with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YouTubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the root takes its layout params from it; addView then runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.you_tube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YouTubePlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.playerView;
      YouTubePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.youtubeView;
      YouTubePlayerView youtubeView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new YouTubePlayerBinding((ConstraintLayout) rootView, playerView,
              youtubeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
