/*
 * Retrofit service for the app's JSON endpoints. Every method issues a GET to the address the
 * caller passes through @Url, which Retrofit uses in place of a fixed path. Each response is
 * converted into the named model type by the converter the Retrofit instance is built with.
 * Settings, ad settings and the two mundial lists return Single, which emits one value or an
 * error; the other calls return Observable streams.
 */
package com.solledex.wallasports.api.parser;

import com.solledex.wallasports.app_settings.ad_settings.objects.AdSettings;
import com.solledex.wallasports.app_settings.settings.Settings;
import com.solledex.wallasports.live_games_component.model.response.FormationResponse;
import com.solledex.wallasports.live_games_component.model.response.HeaderResponse;
import com.solledex.wallasports.live_games_component.model.response.LastGameResponse;
import com.solledex.wallasports.live_games_component.model.response.LeagueResponse;
import com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse;
import com.solledex.wallasports.live_games_component.model.response.TeamsResponse;
import com.solledex.wallasports.objects.LiveGamesObject;
import com.solledex.wallasports.objects.mundial.MundialMoreDataList;
import com.solledex.wallasports.objects.mundial.MundialScreensDataList;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SportsApiService {

    @GET
    Observable<HeaderResponse> getHeader(@Url String headerUrl);

    @GET
    Observable<LiveGamesObject> getMainPageLiveGames(@Url String liveGamesUrl);

    @GET
    Observable<LiveGamesObject> getLiveGamesData(@Url String liveGamesUrl);

    /**
     * Single delivers exactly one parsed value or one error, which fits a one-off load of
     * configuration.
     */
    @GET
    Single<Settings> getSettings(@Url String settingsUrl);

    @GET
    Single<AdSettings> getAdSettings(@Url String adSettingsUrl);

    /**
     * The Observable methods emit the converted response body to subscribers; a network or
     * conversion failure arrives as an error on the stream.
     */
    @GET
    Observable<FormationResponse> getFormationTable(@Url String formationTableURl);

    @GET
    Observable<TeamsResponse> getTeams(@Url String teamsUrl);

    @GET
    Observable<PlayByPlayResponse> getPlayByPlay(@Url String playByPlayUrl);

    @GET
    Observable<LastGameResponse> getLastGames(@Url String lastGameUrl);

    @GET
    Observable<LeagueResponse> getLeagueTable(@Url String leagueTableUrl);

    @GET
    Single<MundialScreensDataList> getMundialScreensData(@Url String mundialScreensDataUrl);

    @GET
    Single<MundialMoreDataList> getMundialMoreData(@Url String mundialMoreDataUrl);

}
