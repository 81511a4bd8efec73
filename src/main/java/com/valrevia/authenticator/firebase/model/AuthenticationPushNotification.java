/*
 * Turns a push payload map into a notification that also carries a U2FEvent. The base class reads
 * the shared fields, and Gson maps the remaining entries onto U2FEvent. The location entry is the
 * exception and is parsed separately.
 */
package com.valrevia.authenticator.firebase.model;

import com.annimon.stream.Optional;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valrevia.authenticator.network.response.u2f.U2FEvent;
import com.valrevia.authenticator.network.response.u2f.U2FLocation;

import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AuthenticationPushNotification extends PushNotification {
    private final U2FEvent event;

    public AuthenticationPushNotification(Gson gson, Map<String, String> data) {
        super(data);
        // Parse out our objects of interest
        JsonObject json = (JsonObject) gson.toJsonTree(data);

        // Manually deserialize "location"
        json.remove("location");
        // The location entry is a JSON string held inside a string map, so it is removed before
        // the bulk mapping.
        this.event = gson.fromJson(json, U2FEvent.class);
        // The raw text of location is parsed into U2FLocation.
        this.event.setLocation(gson.fromJson(data.get("location"), U2FLocation.class));
        // A payload with no uuid field takes its uuid from the "event" entry. For example,
        // {"event":"abc"} gives uuid "abc".
        this.event.setUuid(Optional.ofNullable(this.event.getUuid()).orElse(data.get("event")));
    }
}
