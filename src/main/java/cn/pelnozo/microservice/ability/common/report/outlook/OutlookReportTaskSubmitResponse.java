/*
 * Lighter reply than the full task response: it has no update time, download link or failure
 * reason.
 */
package cn.pelnozo.microservice.ability.common.report.outlook;

import java.time.Instant;

public record OutlookReportTaskSubmitResponse(
        String taskId,
        OutlookReportTaskStatus status,
        Instant createdAt,
        Instant expiresAt) {}
