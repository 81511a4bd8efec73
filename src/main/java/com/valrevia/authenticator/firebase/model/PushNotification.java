/*
 * Base notification that copies body, title and type from a push payload map. A missing key leaves
 * body or title null.
 */
package com.valrevia.authenticator.firebase.model;

import com.annimon.stream.Optional;

import java.util.Map;

import lombok.Getter;

@Getter
public class PushNotification {
    String body;
    String title;
    Optional<PushNotificationType> type;

    public PushNotification(Map<String, String> data) {
        this.body = data.get("body");
        this.title = data.get("title");
        this.body = data.get("body");
        // The raw type string, or null when the key is missing, is handed to
        // PushNotificationType.fromString.
        this.type = PushNotificationType.fromString(data.get("type"));
    }
}
