/*
 * Binds one team row. The constructor finds the root layout and the five text views by tag, clears
 * those tags and schedules the first pass. setTeam, or setVariable with id 6, stores the team,
 * sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings consumes
 * the flags under the lock and, if either bit is set, reads ratio, points, position, games played,
 * name and two colors from the team. It applies the background color to the root, then the text
 * and one shared text color to each text view.
 */
package com.solledex.wallasports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentLeagueTeamItemBindingImpl extends FragmentLeagueTeamItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so all six are found by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.percentlayout.widget.PercentRelativeLayout mboundView0;

    public FragmentLeagueTeamItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 and the five text views at indices 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLeagueTeamItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout tags: 1 is position, 2 name, 3 games, 4 ratio and 5
        // points, which differs from the parameter order of the superclass constructor.
        super(bindingComponent, root, 0
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[3]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[2]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[5]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[1]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[4]
            );
        this.mboundView0 = (androidx.percentlayout.widget.PercentRelativeLayout) bindings[0];
        // The tags were needed only for lookup during mapping, so each bound view's tag is
        // cleared.
        this.mboundView0.setTag(null);
        this.vhLeagueTeamGame.setTag(null);
        this.vhLeagueTeamName.setTag(null);
        this.vhLeagueTeamPoints.setTag(null);
        this.vhLeagueTeamPos.setTag(null);
        this.vhLeagueTeamRatio.setTag(null);
        // Registers this binding on root and queues the initial pass, so the row is drawn once
        // even before a team is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 still forces a full update because executeBindings checks both
                // bits with the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 selects the team variable; any other id changes nothing and returns false.
        if (6 == variableId) {
            setTeam((com.solledex.wallasports.live_games_component.model.response.LeagueResponse.LeagueTableEntity.TeamsEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeam(@Nullable com.solledex.wallasports.live_games_component.model.response.LeagueResponse.LeagueTableEntity.TeamsEntity Team) {
        this.mTeam = Team;
        synchronized(this) {
            // ORing keeps an invalidation bit that may already be pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 6, then schedules the binding pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can ever request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a setTeam call arriving during the pass sets
            // a new bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String teamRatio = null;
        int teamTextColor = 0;
        java.lang.String teamPoints = null;
        java.lang.String teamPosition = null;
        java.lang.String teamGamesPlayed = null;
        com.solledex.wallasports.live_games_component.model.response.LeagueResponse.LeagueTableEntity.TeamsEntity team = mTeam;
        java.lang.String teamName = null;
        // These defaults survive when team is null. The texts become null and both colors stay 0,
        // an ARGB value that is fully transparent, so the row background and text turn
        // transparent.
        int teamBackgroundColor = 0;

        // For example, after setTeam the flags are 0x1, and 0x1 & 0x3 is non-zero, so every team
        // value is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (team != null) {
                    // read team.ratio
                    teamRatio = team.getRatio();
                    // read team.textColor
                    teamTextColor = team.getTextColor();
                    // read team.totalPoints
                    teamPoints = team.getTotalPoints();
                    // read team.position
                    teamPosition = team.getPosition();
                    // read team.gamesPlayed
                    teamGamesPlayed = team.getGamesPlayed();
                    // read team.name
                    teamName = team.getName();
                    // read team.backgroundColor
                    teamBackgroundColor = team.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // convertColorToDrawable wraps the color int in a ColorDrawable so it can be set as
            // the root's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(teamBackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vhLeagueTeamGame, teamGamesPlayed);
            // All five texts share the team's single text color, so how readable they are against
            // the background depends on both colors supplied by the team.
            this.vhLeagueTeamGame.setTextColor(teamTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vhLeagueTeamName, teamName);
            this.vhLeagueTeamName.setTextColor(teamTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vhLeagueTeamPoints, teamPoints);
            this.vhLeagueTeamPoints.setTextColor(teamTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vhLeagueTeamPos, teamPosition);
            this.vhLeagueTeamPos.setTextColor(teamTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vhLeagueTeamRatio, teamRatio);
            this.vhLeagueTeamRatio.setTextColor(teamTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): team
        flag 1 (0x2L): null
    flag mapping end*/
}
