package app.ui3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import app.callbacks.ChannelViewModel;

/**
 * Holds the video details views, which are fixed at construction, plus four mutable fields that
 * have matching abstract setters.
 */
public abstract class VideoDetailsBase extends androidx.databinding.ViewDataBinding {

    public final TextView titleText;
    public final Group detailsGroup;
    public final TextView subtitleText;
    public final ConstraintLayout headerLayout;
    public final ImageView posterImage;
    public final ImageView backImage;
    public final TextView ratingText;
    public final TextView votesText;
    public final TextView genreText;
    public final TextView castText;
    public final TextView directorText;
    public final TextView writerText;
    public final TextView runtimeText;
    public final TextView countryText;
    public final TextView languageText;
    public final TextView awardsText;
    public final LinearLayout ratingsLayout;
    public final ProgressBar loadingBar;
    public final TextView errorText;
    public final TextView seasonText;
    public final ConstraintLayout episodesLayout;
    public final TextView episodeTitleText;
    public final TextView episodeNumberText;
    public final ProgressBar episodeProgressBar;
    public final ProgressBar trailerProgressBar;
    public final TextView trailerTitleText;
    public final TextView trailerTimeText;
    public final FrameLayout playerFrame;
    public final YouTubePlayerView youtubePlayerView;
    public final FrameLayout webFrame;
    public final FrameLayout overlayFrame;
    public final ConstraintLayout controlsLayout;
    public final ImageView playImage;
    public final TextView playCountText;
    public final TextView shareText;
    public final TextView favoriteText;
    public final ImageView favoriteImage;
    public final ConstraintLayout bottomLayout;
    public final TextView descriptionText;
    public final StyledPlayerView exoPlayerView;
    public final TextView castTitleText;
    public final RecyclerView castList;
    public final RecyclerView similarList;
    public final RecyclerView reviewList;
    public final TextView reviewCountText;
    public final TextView reviewAuthorText;
    public final TextView reviewDateText;
    public final TextView reviewBodyText;
    public final ProgressBar reviewProgressBar;
    /**
     * These four fields are the only non-final ones. They start null and have abstract setters
     * below.
     */
    public ChannelViewModel episodeAdapter;
    public ItemBinding trailerClickAction;
    public ItemBinding playClickAction;
    public ItemBinding favoriteClickAction;

    /**
     * The parameter order differs from the field order. ratingsLayout and youtubePlayerView come
     * last, after reviewProgressBar, so callers must follow this signature and not the field list.
     * Every argument is stored as given, with no null check, and loadingBar follows awardsText
     * directly.
     */
    public VideoDetailsBase(
            View root,
            TextView titleText, Group detailsGroup, TextView subtitleText, ConstraintLayout headerLayout, ImageView posterImage,
            ImageView backImage, TextView ratingText, TextView votesText, TextView genreText, TextView castText,
            TextView directorText, TextView writerText, TextView runtimeText, TextView countryText, TextView languageText,
            TextView awardsText, ProgressBar loadingBar, TextView errorText, TextView seasonText,
            ConstraintLayout episodesLayout, TextView episodeTitleText, TextView episodeNumberText, ProgressBar episodeProgressBar,
            ProgressBar trailerProgressBar, TextView trailerTitleText, TextView trailerTimeText, FrameLayout playerFrame,
            FrameLayout webFrame, FrameLayout overlayFrame, ConstraintLayout controlsLayout, ImageView playImage,
            TextView playCountText, TextView shareText, TextView favoriteText, ImageView favoriteImage, ConstraintLayout bottomLayout,
            TextView descriptionText, StyledPlayerView exoPlayerView, TextView castTitleText, RecyclerView castList, RecyclerView similarList,
            RecyclerView reviewList, TextView reviewCountText, TextView reviewAuthorText, TextView reviewDateText, TextView reviewBodyText,
            ProgressBar reviewProgressBar, LinearLayout ratingsLayout, YouTubePlayerView youtubePlayerView) {
        // Every base in this package passes null as the first argument. The 10 here differs from
        // the 0 or 2 used by the other bases and is passed on as is.
        super(null, root, 10);
        this.titleText = titleText;
        this.detailsGroup = detailsGroup;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.posterImage = posterImage;
        this.backImage = backImage;
        this.ratingText = ratingText;
        this.votesText = votesText;
        this.genreText = genreText;
        this.castText = castText;
        this.directorText = directorText;
        this.writerText = writerText;
        this.runtimeText = runtimeText;
        this.countryText = countryText;
        this.languageText = languageText;
        this.awardsText = awardsText;
        this.loadingBar = loadingBar;
        this.errorText = errorText;
        this.seasonText = seasonText;
        this.episodesLayout = episodesLayout;
        this.episodeTitleText = episodeTitleText;
        this.episodeNumberText = episodeNumberText;
        this.episodeProgressBar = episodeProgressBar;
        this.trailerProgressBar = trailerProgressBar;
        this.trailerTitleText = trailerTitleText;
        this.trailerTimeText = trailerTimeText;
        this.playerFrame = playerFrame;
        this.webFrame = webFrame;
        this.overlayFrame = overlayFrame;
        this.controlsLayout = controlsLayout;
        this.playImage = playImage;
        this.playCountText = playCountText;
        this.shareText = shareText;
        this.favoriteText = favoriteText;
        this.favoriteImage = favoriteImage;
        this.bottomLayout = bottomLayout;
        this.descriptionText = descriptionText;
        this.exoPlayerView = exoPlayerView;
        this.castTitleText = castTitleText;
        this.castList = castList;
        this.similarList = similarList;
        this.reviewList = reviewList;
        this.reviewCountText = reviewCountText;
        this.reviewAuthorText = reviewAuthorText;
        this.reviewDateText = reviewDateText;
        this.reviewBodyText = reviewBodyText;
        this.reviewProgressBar = reviewProgressBar;
        // These two are assigned last because they are the last two parameters, though their
        // fields are declared in the middle of the list.
        this.ratingsLayout = ratingsLayout;
        this.youtubePlayerView = youtubePlayerView;
    }

    /**
     * The base assigns none of the four mutable fields itself. Each subclass decides how its
     * setter stores the value.
     */
    public abstract void setPlayClickAction(ItemBinding clickAction);
    public abstract void setTrailerClickAction(ItemBinding clickAction);
    public abstract void setFavoriteClickAction(ItemBinding clickAction);
    public abstract void setEpisodeAdapter(ChannelViewModel adapter);

    // The views under the names the player screen's callers use: their view ids, and for
    // adsView, infoView and numberText the views those names stand for.
    public final TextView getAds() {
        return titleText;
    }

    public final TextView getAdsView() {
        return titleText;
    }

    public final TextView getAudioText() {
        return subtitleText;
    }

    public final ConstraintLayout getBottomPanel() {
        return headerLayout;
    }

    public final FrameLayout getFragmentContainer() {
        return webFrame;
    }

    public final ConstraintLayout getFullInfo() {
        return controlsLayout;
    }

    public final TextView getInfo() {
        return playCountText;
    }

    public final TextView getInfoView() {
        return playCountText;
    }

    public final ConstraintLayout getNumberPanel() {
        return bottomLayout;
    }

    public final TextView getNumberText() {
        return directorText;
    }

    public final TextView getPause() {
        return descriptionText;
    }

    public final TextView getSeekText() {
        return reviewCountText;
    }

    public final LinearLayout getVolumePanel() {
        return ratingsLayout;
    }
}
