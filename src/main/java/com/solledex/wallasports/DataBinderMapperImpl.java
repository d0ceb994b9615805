/*
 * Maps layout resource ids and view tags to data-binding classes for the app's 24 layouts. A
 * static SparseIntArray turns an R.layout id into a small internal number, and getDataBinder
 * switches on that number. The root view's tag string then picks the binding class, so tag and
 * layout must agree. getLayoutId runs the other way, from a tag string to an R.layout id through a
 * HashMap, and convertBrIdToString turns a numeric binding variable id into its name. Unknown ids
 * and tags yield null or 0, while a known layout with a missing or mismatched tag throws.
 */
package com.solledex.wallasports;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.databinding.ActivityLiveGamesBindingImpl;
import com.solledex.wallasports.databinding.ActivityTeamWebViewBindingImpl;
import com.solledex.wallasports.databinding.FormationFragmentGoalKeeperBindingImpl;
import com.solledex.wallasports.databinding.FormationFragmentPlayerBigBindingImpl;
import com.solledex.wallasports.databinding.FormationFragmentPlayerBigBindingLargeImpl;
import com.solledex.wallasports.databinding.FormationFragmentPlayerBindingImpl;
import com.solledex.wallasports.databinding.FormationFragmentSubsRowBindingImpl;
import com.solledex.wallasports.databinding.FormationFragmentSubsTitleBindingImpl;
import com.solledex.wallasports.databinding.FragmentFormationBindingImpl;
import com.solledex.wallasports.databinding.FragmentLastGamesBindingImpl;
import com.solledex.wallasports.databinding.FragmentLastGamesTeamGameItemBindingImpl;
import com.solledex.wallasports.databinding.FragmentLastGamesTeamImageItemBindingImpl;
import com.solledex.wallasports.databinding.FragmentLeagueBindingImpl;
import com.solledex.wallasports.databinding.FragmentLeagueHeaderItemBindingImpl;
import com.solledex.wallasports.databinding.FragmentLeagueTeamItemBindingImpl;
import com.solledex.wallasports.databinding.FragmentPlayByPlayBindingImpl;
import com.solledex.wallasports.databinding.FragmentPlayByPlayDoubleItemBindingImpl;
import com.solledex.wallasports.databinding.FragmentPlayByPlayPlayerComponentBindingImpl;
import com.solledex.wallasports.databinding.FragmentPlayByPlaySingleItemBindingImpl;
import com.solledex.wallasports.databinding.FragmentPlayByPlayTextItemBindingImpl;
import com.solledex.wallasports.databinding.FragmentPlayByPlayTimeComponentBindingImpl;
import com.solledex.wallasports.databinding.FragmentTeamsBindingImpl;
import com.solledex.wallasports.databinding.HeaderLayoutBindingImpl;
import com.solledex.wallasports.databinding.LiveGamesGameTitleBindingImpl;
import com.solledex.wallasports.databinding.PlayerLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup table here is filled once in a static initializer and only read afterwards, so the
 * mapper holds no per-instance state and any instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 24 with none at 0, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder treats 0 as an unknown layout; a new layout needs a fresh
   * positive number here, an entry in the lookup below and a switch case.
   */
  private static final int LAYOUT_ACTIVITYLIVEGAMES = 1;

  private static final int LAYOUT_ACTIVITYTEAMWEBVIEW = 2;

  private static final int LAYOUT_FORMATIONFRAGMENTGOALKEEPER = 3;

  private static final int LAYOUT_FORMATIONFRAGMENTPLAYER = 4;

  /**
   * One internal number covers both the default and the layout-large form of this layout; the view
   * tag picks between them.
   */
  private static final int LAYOUT_FORMATIONFRAGMENTPLAYERBIG = 5;

  private static final int LAYOUT_FORMATIONFRAGMENTSUBSROW = 6;

  private static final int LAYOUT_FORMATIONFRAGMENTSUBSTITLE = 7;

  private static final int LAYOUT_FRAGMENTFORMATION = 8;

  private static final int LAYOUT_FRAGMENTLASTGAMES = 9;

  private static final int LAYOUT_FRAGMENTLASTGAMESTEAMGAMEITEM = 10;

  private static final int LAYOUT_FRAGMENTLASTGAMESTEAMIMAGEITEM = 11;

  private static final int LAYOUT_FRAGMENTLEAGUE = 12;

  private static final int LAYOUT_FRAGMENTLEAGUEHEADERITEM = 13;

  private static final int LAYOUT_FRAGMENTLEAGUETEAMITEM = 14;

  private static final int LAYOUT_FRAGMENTPLAYBYPLAY = 15;

  private static final int LAYOUT_FRAGMENTPLAYBYPLAYDOUBLEITEM = 16;

  private static final int LAYOUT_FRAGMENTPLAYBYPLAYPLAYERCOMPONENT = 17;

  private static final int LAYOUT_FRAGMENTPLAYBYPLAYSINGLEITEM = 18;

  private static final int LAYOUT_FRAGMENTPLAYBYPLAYTEXTITEM = 19;

  private static final int LAYOUT_FRAGMENTPLAYBYPLAYTIMECOMPONENT = 20;

  private static final int LAYOUT_FRAGMENTTEAMS = 21;

  private static final int LAYOUT_HEADERLAYOUT = 22;

  private static final int LAYOUT_LIVEGAMESGAMETITLE = 23;

  /**
   * The top number, 24, matches the count of entries put into INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_PLAYERLAYOUT = 24;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above; the initial capacity
   * of 24 fits one entry per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Only R.layout ids listed in this block resolve to a binding; any other layout id reads back
    // as 0 and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.activity_live_games, LAYOUT_ACTIVITYLIVEGAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.activity_team_web_view, LAYOUT_ACTIVITYTEAMWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.formation_fragment_goal_keeper, LAYOUT_FORMATIONFRAGMENTGOALKEEPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.formation_fragment_player, LAYOUT_FORMATIONFRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.formation_fragment_player_big, LAYOUT_FORMATIONFRAGMENTPLAYERBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.formation_fragment_subs_row, LAYOUT_FORMATIONFRAGMENTSUBSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.formation_fragment_subs_title, LAYOUT_FORMATIONFRAGMENTSUBSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.fragment_formation, LAYOUT_FRAGMENTFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.fragment_last_games, LAYOUT_FRAGMENTLASTGAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.fragment_last_games_team_game_item, LAYOUT_FRAGMENTLASTGAMESTEAMGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.fragment_last_games_team_image_item, LAYOUT_FRAGMENTLASTGAMESTEAMIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.fragment_league, LAYOUT_FRAGMENTLEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.fragment_league_header_item, LAYOUT_FRAGMENTLEAGUEHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.fragment_league_team_item, LAYOUT_FRAGMENTLEAGUETEAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.fragment_play_by_play, LAYOUT_FRAGMENTPLAYBYPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.fragment_play_by_play_double_item, LAYOUT_FRAGMENTPLAYBYPLAYDOUBLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.fragment_play_by_play_player_component, LAYOUT_FRAGMENTPLAYBYPLAYPLAYERCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.fragment_play_by_play_single_item, LAYOUT_FRAGMENTPLAYBYPLAYSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.fragment_play_by_play_text_item, LAYOUT_FRAGMENTPLAYBYPLAYTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.fragment_play_by_play_time_component, LAYOUT_FRAGMENTPLAYBYPLAYTIMECOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.fragment_teams, LAYOUT_FRAGMENTTEAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.header_layout, LAYOUT_HEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.live_games_game_title, LAYOUT_LIVEGAMESGAMETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solledex.wallasports.R.layout.player_layout, LAYOUT_PLAYERLAYOUT);
  }

  /**
   * Builds the binding for a single-root layout in two steps: the layout id selects a switch case,
   * then the root view's tag must equal the expected "layout/<name>_0" string, or the layout-large
   * form for formation_fragment_player_big. For example, R.layout.fragment_teams gives internal
   * number 21, and a view tagged "layout/fragment_teams_0" yields a FragmentTeamsBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table comes back as 0, so the check below skips all tag handling for
    // it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known, so a view of an unmapped layout may lack a
      // tag without an exception.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag is an error rather than a null result, because
      // the tag is the only way this method tells which variant was inflated.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal numbers 1 to 24 each have a case, and every case either returns a binding or
      // throws, so control reaches the final return only for unmapped layout ids.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLIVEGAMES: {
          if ("layout/activity_live_games_0".equals(tag)) {
            return new ActivityLiveGamesBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the received tag so the mismatch
          // shows in the exception.
          throw new IllegalArgumentException("The tag for activity_live_games is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMWEBVIEW: {
          if ("layout/activity_team_web_view_0".equals(tag)) {
            return new ActivityTeamWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMATIONFRAGMENTGOALKEEPER: {
          if ("layout/formation_fragment_goal_keeper_0".equals(tag)) {
            return new FormationFragmentGoalKeeperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for formation_fragment_goal_keeper is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMATIONFRAGMENTPLAYER: {
          if ("layout/formation_fragment_player_0".equals(tag)) {
            return new FormationFragmentPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for formation_fragment_player is invalid. Received: " + tag);
        }
        // Two tags are accepted here: "layout/..." yields the default binding and
        // "layout-large/..." yields the large variant, both for the same R.layout id.
        case  LAYOUT_FORMATIONFRAGMENTPLAYERBIG: {
          if ("layout/formation_fragment_player_big_0".equals(tag)) {
            return new FormationFragmentPlayerBigBindingImpl(component, view);
          }
          // Checked only after the default tag fails; a tag matching neither form falls through to
          // the exception.
          if ("layout-large/formation_fragment_player_big_0".equals(tag)) {
            return new FormationFragmentPlayerBigBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for formation_fragment_player_big is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMATIONFRAGMENTSUBSROW: {
          if ("layout/formation_fragment_subs_row_0".equals(tag)) {
            return new FormationFragmentSubsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for formation_fragment_subs_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMATIONFRAGMENTSUBSTITLE: {
          if ("layout/formation_fragment_subs_title_0".equals(tag)) {
            return new FormationFragmentSubsTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for formation_fragment_subs_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMATION: {
          if ("layout/fragment_formation_0".equals(tag)) {
            return new FragmentFormationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_formation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLASTGAMES: {
          if ("layout/fragment_last_games_0".equals(tag)) {
            return new FragmentLastGamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_last_games is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLASTGAMESTEAMGAMEITEM: {
          if ("layout/fragment_last_games_team_game_item_0".equals(tag)) {
            return new FragmentLastGamesTeamGameItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_last_games_team_game_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLASTGAMESTEAMIMAGEITEM: {
          if ("layout/fragment_last_games_team_image_item_0".equals(tag)) {
            return new FragmentLastGamesTeamImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_last_games_team_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEAGUE: {
          if ("layout/fragment_league_0".equals(tag)) {
            return new FragmentLeagueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_league is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEAGUEHEADERITEM: {
          if ("layout/fragment_league_header_item_0".equals(tag)) {
            return new FragmentLeagueHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_league_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEAGUETEAMITEM: {
          if ("layout/fragment_league_team_item_0".equals(tag)) {
            return new FragmentLeagueTeamItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_league_team_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYBYPLAY: {
          if ("layout/fragment_play_by_play_0".equals(tag)) {
            return new FragmentPlayByPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_by_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYBYPLAYDOUBLEITEM: {
          if ("layout/fragment_play_by_play_double_item_0".equals(tag)) {
            return new FragmentPlayByPlayDoubleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_by_play_double_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYBYPLAYPLAYERCOMPONENT: {
          if ("layout/fragment_play_by_play_player_component_0".equals(tag)) {
            return new FragmentPlayByPlayPlayerComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_by_play_player_component is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYBYPLAYSINGLEITEM: {
          if ("layout/fragment_play_by_play_single_item_0".equals(tag)) {
            return new FragmentPlayByPlaySingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_by_play_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYBYPLAYTEXTITEM: {
          if ("layout/fragment_play_by_play_text_item_0".equals(tag)) {
            return new FragmentPlayByPlayTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_by_play_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYBYPLAYTIMECOMPONENT: {
          if ("layout/fragment_play_by_play_time_component_0".equals(tag)) {
            return new FragmentPlayByPlayTimeComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_by_play_time_component is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEAMS: {
          if ("layout/fragment_teams_0".equals(tag)) {
            return new FragmentTeamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teams is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERLAYOUT: {
          if ("layout/header_layout_0".equals(tag)) {
            return new HeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEGAMESGAMETITLE: {
          if ("layout/live_games_game_title_0".equals(tag)) {
            return new LiveGamesGameTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_games_game_title is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERLAYOUT: {
          if ("layout/player_layout_0".equals(tag)) {
            return new PlayerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Handles a binding given as an array of root views. No layout has a case here, so the method
   * returns null for every input that gets past its checks; the only way it throws is a known
   * layout whose first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise fail.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a layout id found in the table.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned whether or not the layout is known; no multi-root binding is built here.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root tag string into its R.layout id, with
   * 0 standing for no match. Both "layout/formation_fragment_player_big_0" and
   * "layout-large/formation_fragment_player_big_0" give R.layout.formation_fragment_player_big.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // A missing key yields null, which is turned into 0 so the method never unboxes null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding variable id into its name through InnerBrLookup; for example 7 gives
   * "viewModel" and 0 gives "_all". An id outside 0 to 7 returns null, since SparseArray.get gives
   * null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists one other mapper, from the androidx base adapters package, as a dependency of this one;
   * a new list is built on each call, sized for that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding variable names keyed by their numeric ids, 0 to 7, read by
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is "_all"; the remaining names sit at 1 to 7 in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "event");
      sKeys.put(3, "goal");
      sKeys.put(4, "player");
      sKeys.put(5, "table");
      sKeys.put(6, "team");
      sKeys.put(7, "viewModel");
    }
  }

  /**
   * Maps each accepted root tag string to its R.layout id for getLayoutId; it has 25 entries, one
   * more than the 24 layouts, because two tags share a layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      sKeys.put("layout/activity_live_games_0", com.solledex.wallasports.R.layout.activity_live_games);
      sKeys.put("layout/activity_team_web_view_0", com.solledex.wallasports.R.layout.activity_team_web_view);
      sKeys.put("layout/formation_fragment_goal_keeper_0", com.solledex.wallasports.R.layout.formation_fragment_goal_keeper);
      sKeys.put("layout/formation_fragment_player_0", com.solledex.wallasports.R.layout.formation_fragment_player);
      sKeys.put("layout/formation_fragment_player_big_0", com.solledex.wallasports.R.layout.formation_fragment_player_big);
      // The layout-large tag points at the same R.layout id as the line above, so getLayoutId
      // cannot tell the two variants apart; only getDataBinder's tag check does.
      sKeys.put("layout-large/formation_fragment_player_big_0", com.solledex.wallasports.R.layout.formation_fragment_player_big);
      sKeys.put("layout/formation_fragment_subs_row_0", com.solledex.wallasports.R.layout.formation_fragment_subs_row);
      sKeys.put("layout/formation_fragment_subs_title_0", com.solledex.wallasports.R.layout.formation_fragment_subs_title);
      sKeys.put("layout/fragment_formation_0", com.solledex.wallasports.R.layout.fragment_formation);
      sKeys.put("layout/fragment_last_games_0", com.solledex.wallasports.R.layout.fragment_last_games);
      sKeys.put("layout/fragment_last_games_team_game_item_0", com.solledex.wallasports.R.layout.fragment_last_games_team_game_item);
      sKeys.put("layout/fragment_last_games_team_image_item_0", com.solledex.wallasports.R.layout.fragment_last_games_team_image_item);
      sKeys.put("layout/fragment_league_0", com.solledex.wallasports.R.layout.fragment_league);
      sKeys.put("layout/fragment_league_header_item_0", com.solledex.wallasports.R.layout.fragment_league_header_item);
      sKeys.put("layout/fragment_league_team_item_0", com.solledex.wallasports.R.layout.fragment_league_team_item);
      sKeys.put("layout/fragment_play_by_play_0", com.solledex.wallasports.R.layout.fragment_play_by_play);
      sKeys.put("layout/fragment_play_by_play_double_item_0", com.solledex.wallasports.R.layout.fragment_play_by_play_double_item);
      sKeys.put("layout/fragment_play_by_play_player_component_0", com.solledex.wallasports.R.layout.fragment_play_by_play_player_component);
      sKeys.put("layout/fragment_play_by_play_single_item_0", com.solledex.wallasports.R.layout.fragment_play_by_play_single_item);
      sKeys.put("layout/fragment_play_by_play_text_item_0", com.solledex.wallasports.R.layout.fragment_play_by_play_text_item);
      sKeys.put("layout/fragment_play_by_play_time_component_0", com.solledex.wallasports.R.layout.fragment_play_by_play_time_component);
      sKeys.put("layout/fragment_teams_0", com.solledex.wallasports.R.layout.fragment_teams);
      sKeys.put("layout/header_layout_0", com.solledex.wallasports.R.layout.header_layout);
      sKeys.put("layout/live_games_game_title_0", com.solledex.wallasports.R.layout.live_games_game_title);
      sKeys.put("layout/player_layout_0", com.solledex.wallasports.R.layout.player_layout);
    }
  }
}
