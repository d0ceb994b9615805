// Stand-in for the Outbrain SDK's OBRecommendationsResponse: the recommendations of one fetch.
package com.outbrain.OBSDK.Entities;

import java.util.ArrayList;

public interface OBRecommendationsResponse {
    ArrayList<OBRecommendation> getAll();
}
