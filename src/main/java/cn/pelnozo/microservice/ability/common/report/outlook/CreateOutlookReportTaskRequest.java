/*
 * Describes the request for creating an outlook report task as a tree of nested records, each
 * field carrying Bean Validation constraints. @Valid on record fields and list element types makes
 * a validator descend into every nested record and list entry. The compact constructors replace
 * each incoming list with an unmodifiable copy, so changes to the caller's list after construction
 * do not reach the request.
 */
package cn.pelnozo.microservice.ability.common.report.outlook;

import jakarta.validation.Valid;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;

import java.util.List;

/**
 * Both vocabulary fields use the same VocabularyModule type, so they are checked by identical
 * rules.
 */
public record CreateOutlookReportTaskRequest(
        @Valid @NotNull Header header,
        @Valid @NotNull Overview overview,
        @Valid @NotNull SyllabusMastery syllabusMastery,
        @Valid @NotNull VocabularyModule examVocabulary,
        @Valid @NotNull VocabularyModule commonVocabularyMastery,
        @NotEmpty List<@Valid FrequencyBand> frequencyBands,
        @NotEmpty List<@Valid PracticePlanOption> practicePlanOptions,
        @Valid @NotNull CaseStudy caseStudy) {

    /**
     * Only the two list fields need copying here; the nested records copy their own lists in their
     * constructors.
     */
    public CreateOutlookReportTaskRequest {
        frequencyBands = immutableCopy(frequencyBands);
        practicePlanOptions = immutableCopy(practicePlanOptions);
    }

    /**
     * A null list passes through as null, so validation reports a missing required list instead of
     * construction failing. A non-null list goes through List.copyOf, which throws
     * NullPointerException if any element is null.
     */
    private static <T> List<T> immutableCopy(List<T> values) {
        return values == null ? null : List.copyOf(values);
    }

    public record Header(
            @NotBlank String reportTitle,
            @NotBlank String learnerName,
            @NotBlank String targetExam,
            @NotBlank String reportPeriod,
            @NotBlank String authorName) {
    }

    public record Overview(
            @NotBlank String summary,
            @NotBlank String currentLevel,
            @NotBlank String keyObservation,
            @Min(0) @Max(100) int readinessScore) {
    }

    public record SyllabusMastery(
            @Min(0) @Max(100) int masteryPercent,
            @NotBlank String diagnosis,
            @NotBlank String recommendation,
            @NotEmpty List<@Valid NamedScore> dimensions) {

        public SyllabusMastery {
            dimensions = immutableCopy(dimensions);
        }
    }

    public record VocabularyModule(
            @Min(0) int masteredWords,
            @Min(1) int totalWords,
            @Min(0) @Max(100) int masteryPercent,
            @NotBlank String diagnosis,
            @NotBlank String recommendation,
            List<@NotBlank String> samples) {

        public VocabularyModule {
            samples = immutableCopy(samples);
        }
    }

    public record NamedScore(
            @NotBlank String label,
            @Min(0) @Max(100) int score) {
    }

    /**
     * Both percentages are bounded 0 to 100 separately, and no order between them is enforced.
     */
    public record FrequencyBand(
            @NotBlank String label,
            @Min(0) @Max(100) int masteryPercent,
            @Min(0) @Max(100) int targetPercent) {
    }

    public record PracticePlanOption(
            @NotBlank String title,
            @NotBlank String cycleLabel,
            @NotBlank String focus,
            @NotEmpty List<@NotBlank String> actionItems,
            @NotBlank String expectedOutcome) {

        public PracticePlanOption {
            actionItems = immutableCopy(actionItems);
        }
    }

    public record CaseStudy(
            @NotBlank String title,
            @NotBlank String context,
            @NotBlank String diagnosis,
            @NotBlank String strategy,
            @NotBlank String takeaway) {
    }
}
