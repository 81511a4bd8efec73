/*
 * Immutable bundle of the analytics events used when tracking a single service call. Lombok
 * generates the builder, getters and package-private constructor. Null checks reject every missing
 * event except the optional success event.
 */
package com.valrevia.authenticator.analytics;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Getter
@Builder
public class AnalyticServiceCallEvent {
    @NonNull
    private final CustomAnalyticEvent callEvent;
    @NonNull
    private final CustomAnalyticEvent responseTimeEvent;
    @NonNull
    private final CustomAnalyticEvent parseErrorEvent;
    @NonNull
    private final CustomAnalyticEvent serverErrorEvent;
    /**
     * Nullable: AnalyticHelper tracks it only when it is present.
     */
    private final CustomAnalyticEvent successResponseEvent;

}
