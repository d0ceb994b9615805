/*
 * Process-wide singleton that holds the sport verticals fetched from the settings-provided URL,
 * plus lookup maps keyed by vertical ID and by NewMedia. loadVerticalSummaries sends a Volley GET
 * through the application's shared queue and stores the parser's result. On success it rebuilds
 * the maps before telling the listener. Lookups return null until the maps exist, so callers wait
 * for the listener or check isInitialize first. Failures report Fail with the Verticals source
 * code.
 */
package com.solledex.wallasports.api;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorlemex.logger.LogLevel;
import com.lorlemex.logger.Logger;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.api.parser.VerticalListParser;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.objects.VerticalSummary;
import com.solledex.wallasports.ui.listeners.IGeneralListener;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WallaAPI
{
  private static WallaAPI INSTANCE;

  public ArrayList<VerticalSummary> mVerticalSummaries = new ArrayList<>();
  public ArrayList<VerticalSummary> mReversedVerticalSummaries = new ArrayList<>();
  public HashMap<String, VerticalSummary> mHashMapVerticalSummaries;
  public HashMap<String, String> mHashMapEnames;

  private WallaAPI()
  {
  }

  public static WallaAPI getInstance()
  {
    if (INSTANCE == null)
    {
      INSTANCE = new WallaAPI();
    }

    return INSTANCE;
  }

  /**
   * False both when the parser returned null and after a request error, which leaves an empty
   * list.
   */
  public boolean isInitialize()
  {
    return mVerticalSummaries != null && !mVerticalSummaries.isEmpty();
  }

  public VerticalSummary getVerticalSummary(String verticalID)
  {
    VerticalSummary summary;

    // verticalID must be non-null; the main-page alias is looked up under key "0".
    if (verticalID.equals(Consts.MAIN))
    {
      verticalID = "0";
    }

    if (mHashMapVerticalSummaries != null && mHashMapVerticalSummaries.containsKey(verticalID))
    {
      summary = mHashMapVerticalSummaries.get(verticalID);
    } else
    {
      summary = null;
    }

    return summary;
  }

  /**
   * Converts the number to its decimal string, e.g. 12 becomes "12", and does not apply the
   * main-page alias.
   */
  public VerticalSummary getVerticalSummary(long verticalID)
  {
    VerticalSummary summary;

    String verticalLongId = Long.toString(verticalID);
    if (mHashMapVerticalSummaries != null && mHashMapVerticalSummaries.containsKey(verticalLongId))
    {
      summary = mHashMapVerticalSummaries.get(verticalLongId);
    } else
    {
      summary = null;
    }

    return summary;
  }

  public void loadVerticalSummaries(final IGeneralListener listener)
  {
    String apiVerticalList = SettingsManager.getInstance().getSettings().getApiVerticalList();
    Logger.updateVisualLog(LogLevel.Debug, "walla", "requesting data from : " + apiVerticalList);
    JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, apiVerticalList, null, response ->
    {
      Logger.updateVisualLog(LogLevel.Debug, "walla", "received response JSON.");
      // A null parser result reports Fail and leaves the lookup maps holding whatever they held
      // before.
      mVerticalSummaries = new VerticalListParser(response).getResult();
      if (mVerticalSummaries == null)
      {
        if (listener != null)
        {
          listener.onDone(Enums.ListenerSource.Verticals.getIntListenerSource(), Enums.ListenerStatus.Fail.getIntListenerStatus());
        }
      } else
      {
        setHashMapVertialSummaries();
        if (listener != null)
        {
          listener.onDone(Enums.ListenerSource.Verticals.getIntListenerSource(), Enums.ListenerStatus.Success.getIntListenerStatus());
        }
      }
    }, error ->
    {
      String errorMsgText = "error getting response from url : " + apiVerticalList + "\n";
      if (error != null)
      {
        if (error.getMessage() != null)
        {
          errorMsgText += "message: " + error.getMessage() + "\n";
        }
        if (error.getCause() != null)
        {
          errorMsgText += "cause: " + error.getCause() + "\n";
        }
        if (error.networkResponse != null)
        {
          errorMsgText += "status code: " + error.networkResponse.statusCode;
        }
      }
      Map<String, String> errorMap = new HashMap<>();
      errorMap.put("errorMessage", errorMsgText);
      Logger.lCapture("loadVerticalSummaries", new Exception("loadVerticalSummaries.java : WallaAPI.java"), errorMap, 6);
      Logger.updateVisualLog(LogLevel.Error, "walla", errorMsgText);
      // Replacing the list with an empty one makes isInitialize false, while the maps keep their
      // previous contents.
      mVerticalSummaries = new ArrayList<>();
      if (listener != null)
      {
        listener.onDone(Enums.ListenerSource.Verticals.getIntListenerSource(), Enums.ListenerStatus.Fail.getIntListenerStatus());
      }
    });

    WallaSportsApplication.getInstance().addToRequestQueue(request);
  }

  /**
   * Rebuilds both maps from a clone of the list. A repeated ID keeps the last vertical, while a
   * repeated NewMedia keeps the first vertical's ID.
   */
  public void setHashMapVertialSummaries()
  {
    mHashMapVerticalSummaries = new HashMap<>();
    mHashMapEnames = new HashMap<>();
    ArrayList<VerticalSummary> verticals = (ArrayList<VerticalSummary>) mVerticalSummaries.clone();
    for (int i = 0; i < verticals.size(); i++)
    {
      VerticalSummary summary = verticals.get(i);
      mHashMapVerticalSummaries.put(summary.ID, summary);
      if (!mHashMapEnames.containsKey(summary.NewMedia))
      {
        mHashMapEnames.put(summary.NewMedia, summary.ID);
      }
    }
    // Added after the loop, so this "-1" entry overrides any vertical whose NewMedia is "-1".
    mHashMapEnames.put("-1", "-1");
  }

  /**
   * Returns the ID of the first vertical whose Domain matches case-insensitively, or null when the
   * list is null or nothing matches.
   */
  public String getVerticalIDForDomainName(String name)
  {
    if (mVerticalSummaries != null)
    {
      ArrayList<VerticalSummary> verticals = (ArrayList<VerticalSummary>) mVerticalSummaries.clone();
      for (int i = 0; i < verticals.size(); i++)
      {
        if (verticals.get(i).Domain.equalsIgnoreCase(name))
        {
          return verticals.get(i).ID;
        }
      }
    }
    return null;
  }
}
