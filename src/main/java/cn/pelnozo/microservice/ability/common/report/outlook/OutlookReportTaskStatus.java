/*
 * States of a report task, used as the status in both task response records.
 */
package cn.pelnozo.microservice.ability.common.report.outlook;

public enum OutlookReportTaskStatus {
    PENDING,
    PROCESSING,
    SUCCESS,
    FAILED,
    EXPIRED
}
