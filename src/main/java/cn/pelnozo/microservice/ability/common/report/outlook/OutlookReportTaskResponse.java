/*
 * Current state and timing of a report task, with separate fields for a download link and a
 * failure reason.
 */
package cn.pelnozo.microservice.ability.common.report.outlook;

import java.time.Instant;

public record OutlookReportTaskResponse(
        String taskId,
        OutlookReportTaskStatus status,
        Instant createdAt,
        Instant updatedAt,
        Instant expiresAt,
        String downloadUrl,
        String failureReason) {}
