/*
 * Gives the player screen's data binding a fixed set of views plus four bindable values. A
 * concrete subclass calls the constructor once with the inflated root and every child view. The
 * base class hands the root to ViewDataBinding and stores each view in a final field. The view
 * model and the three item bindings start empty and reach the binding only through the abstract
 * setters, which the subclass implements. Code outside the binding reads the public view fields
 * directly, so their names are the contract with that code.
 */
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
 * Holds the player screen's views (named by their ids in activity_main), which are fixed at
 * construction, plus four mutable fields that have matching abstract setters.
 */
public abstract class PlayerScreenBase extends androidx.databinding.ViewDataBinding {

    /**
     * The views below are final and are set once, in the constructor. Any reference taken from
     * them stays valid for as long as this binding lives. Several views are declared twice, once
     * plain and once with an F suffix, and the two are separate objects that are never shared.
     */
    public final TextView ads;
    public final Group details;
    public final TextView audioText;
    public final ConstraintLayout bottomPanel;
    public final ImageView channelIcon;
    public final ImageView channelIconF;
    public final TextView channelName;
    public final TextView channelNameF;
    public final TextView channelNum;
    public final TextView channelNumF;
    public final TextView channelNumber;
    public final TextView currentTime;
    public final TextView currentTimeF;
    public final TextView epgDate;
    public final TextView epgDescription;
    public final TextView epgDescriptionF;
    public final LinearLayout volumePanel;
    public final ProgressBar epgLoading;
    public final TextView epgName;
    public final TextView epgNameF;
    public final ConstraintLayout epgPanel;
    public final TextView epgPercent;
    public final TextView epgPercentF;
    public final ProgressBar epgProgress;
    public final ProgressBar epgProgressF;
    public final TextView epgTime;
    public final TextView epgTimeF;
    public final FrameLayout foregroundContainer;
    public final YouTubePlayerView youtubePlayerView;
    public final FrameLayout fragmentContainer;
    public final FrameLayout guideOverlay;
    public final ConstraintLayout fullInfo;
    public final ImageView logo;
    public final TextView info;
    public final TextView logs;
    public final TextView movieName;
    public final ImageView mute;
    public final ConstraintLayout numberPanel;
    public final TextView pause;
    public final StyledPlayerView playerView;
    public final TextView powerOffText;
    public final RecyclerView recyclerChannels;
    public final RecyclerView recyclerEpg;
    public final RecyclerView recyclerGroups;
    public final TextView seekText;
    public final TextView providerName;
    public final TextView errorText;
    public final TextView volume;
    public final ProgressBar volumeBar;
    /**
     * These four fields are not final and the constructor leaves them null. Code that reads them
     * before the matching setter, or a direct assignment, runs must expect null. Because they are
     * public, they can also be changed without going through the setters.
     */
    public ChannelViewModel viewModel;
    public ItemBinding epgItemBinding;
    public ItemBinding groupItemBinding;
    public ItemBinding itemBinding;

    /**
     * The parameter order differs from the field order. volumePanel and youtubePlayerView come
     * last, after volumeBar, so callers must follow this signature and not the field list.
     * Every argument is stored as given, with no null check, and epgLoading follows epgDescriptionF
     * directly.
     */
    public PlayerScreenBase(
            View root,
            TextView ads, Group details, TextView audioText, ConstraintLayout bottomPanel, ImageView channelIcon,
            ImageView channelIconF, TextView channelName, TextView channelNameF, TextView channelNum, TextView channelNumF,
            TextView channelNumber, TextView currentTime, TextView currentTimeF, TextView epgDate, TextView epgDescription,
            TextView epgDescriptionF, ProgressBar epgLoading, TextView epgName, TextView epgNameF,
            ConstraintLayout epgPanel, TextView epgPercent, TextView epgPercentF, ProgressBar epgProgress,
            ProgressBar epgProgressF, TextView epgTime, TextView epgTimeF, FrameLayout foregroundContainer,
            FrameLayout fragmentContainer, FrameLayout guideOverlay, ConstraintLayout fullInfo, ImageView logo,
            TextView info, TextView logs, TextView movieName, ImageView mute, ConstraintLayout numberPanel,
            TextView pause, StyledPlayerView playerView, TextView powerOffText, RecyclerView recyclerChannels, RecyclerView recyclerEpg,
            RecyclerView recyclerGroups, TextView seekText, TextView providerName, TextView errorText, TextView volume,
            ProgressBar volumeBar, LinearLayout volumePanel, YouTubePlayerView youtubePlayerView) {
        // The constructor passes ViewDataBinding no binding component and the root view. The third
        // argument sizes the table of observed local fields that ViewDataBinding keeps. A subclass
        // that registers an observable at an index of 10 or more would go past that table, so the
        // subclass's registrations must stay within the count.
        super(null, root, 10);
        // Each assignment takes the parameter of the same name. Changing a parameter's position in
        // the signature therefore moves which argument lands in which field, even though the field
        // names stay the same.
        this.ads = ads;
        this.details = details;
        this.audioText = audioText;
        this.bottomPanel = bottomPanel;
        this.channelIcon = channelIcon;
        this.channelIconF = channelIconF;
        this.channelName = channelName;
        this.channelNameF = channelNameF;
        this.channelNum = channelNum;
        this.channelNumF = channelNumF;
        this.channelNumber = channelNumber;
        this.currentTime = currentTime;
        this.currentTimeF = currentTimeF;
        this.epgDate = epgDate;
        this.epgDescription = epgDescription;
        this.epgDescriptionF = epgDescriptionF;
        this.epgLoading = epgLoading;
        this.epgName = epgName;
        this.epgNameF = epgNameF;
        this.epgPanel = epgPanel;
        this.epgPercent = epgPercent;
        this.epgPercentF = epgPercentF;
        this.epgProgress = epgProgress;
        this.epgProgressF = epgProgressF;
        this.epgTime = epgTime;
        this.epgTimeF = epgTimeF;
        this.foregroundContainer = foregroundContainer;
        this.fragmentContainer = fragmentContainer;
        this.guideOverlay = guideOverlay;
        this.fullInfo = fullInfo;
        this.logo = logo;
        this.info = info;
        this.logs = logs;
        this.movieName = movieName;
        this.mute = mute;
        this.numberPanel = numberPanel;
        this.pause = pause;
        this.playerView = playerView;
        this.powerOffText = powerOffText;
        this.recyclerChannels = recyclerChannels;
        this.recyclerEpg = recyclerEpg;
        this.recyclerGroups = recyclerGroups;
        this.seekText = seekText;
        this.providerName = providerName;
        this.errorText = errorText;
        this.volume = volume;
        this.volumeBar = volumeBar;
        this.volumePanel = volumePanel;
        this.youtubePlayerView = youtubePlayerView;
    }

    /**
     * None of the four setters is called anywhere in the base class, so each subclass decides how
     * a value is stored and when the screen is bound again. Calling a setter is the route by which
     * a value reaches the layout's bindings.
     */
    public abstract void setGroupItemBinding(ItemBinding groupItemBinding);
    public abstract void setEpgItemBinding(ItemBinding epgItemBinding);
    public abstract void setItemBinding(ItemBinding itemBinding);
    /**
     * The view model that the subclass receives here is likely the source most bound expressions
     * read from. Setting it late, or to a different instance, changes what those expressions show.
     */
    public abstract void setViewModel(ChannelViewModel viewModel);
}
