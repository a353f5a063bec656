/*
 * Provides shared request fixtures and a small runnable demonstration. The main method prints the
 * violation count of a complete request and the sorted path and message of each violation in a
 * broken one, then prints a submit response and a finished task response. Both fixtures go through
 * one builder that differs only in a listening score, a low frequency band and a case study
 * takeaway, so they stay identical everywhere else.
 */
package cn.pelnozo.microservice.ability.common.report.outlook;

import cn.pelnozo.microservice.ability.common.report.outlook.CreateOutlookReportTaskRequest.*;
import jakarta.validation.Validation;
import jakarta.validation.ValidatorFactory;

import java.time.Instant;
import java.util.List;

/** Validates a complete and a broken request, then prints what a service answers for one task. */
public class OutlookReportTaskExample {

    public static void main(String[] args) {
        // Try-with-resources closes the validator factory once both requests have been validated.
        try (ValidatorFactory factory = Validation.buildDefaultValidatorFactory()) {
            var validator = factory.getValidator();
            System.out.println("Complete request, violations: " + validator.validate(completeRequest()).size());
            System.out.println("Broken request, violations:");
            // Sorting the "path: message" lines keeps the printed order stable between runs.
            validator.validate(brokenRequest()).stream()
                    .map(violation -> "  " + violation.getPropertyPath() + ": " + violation.getMessage())
                    .sorted()
                    .forEach(System.out::println);
        }
        // Fixed instants keep the printed responses reproducible.
        Instant createdAt = Instant.parse("2026-12-01T09:00:00Z");
        Instant expiresAt = Instant.parse("2026-12-08T09:00:00Z");
        System.out.println(new OutlookReportTaskSubmitResponse(
                "task-1", OutlookReportTaskStatus.PENDING, createdAt, expiresAt));
        // This response reports success with a finish time 90 seconds after creation.
        System.out.println(new OutlookReportTaskResponse("task-1", OutlookReportTaskStatus.SUCCESS,
                createdAt, createdAt.plusSeconds(90), expiresAt, "https://reports.example.com/task-1.pdf", null));
    }

    static CreateOutlookReportTaskRequest completeRequest() {
        // Each value here is in range (a score of 55 and a band of 40 to 60), so this request
        // yields no violations.
        return request(new NamedScore("Listening", 55), new FrequencyBand("Low", 40, 60), "Habits win");
    }

    /** A blank takeaway and two scores out of range, each behind a {@code @Valid} cascade. */
    static CreateOutlookReportTaskRequest brokenRequest() {
        // A score of 101, a band target of 160 and a blank takeaway give exactly the three
        // violations the test expects.
        return request(new NamedScore("Listening", 101), new FrequencyBand("Low", 40, 160), " ");
    }

    /**
     * The three parameters are the only values that differ between the fixtures, and every other
     * field is filled with valid data.
     */
    private static CreateOutlookReportTaskRequest request(NamedScore listening, FrequencyBand low, String takeaway) {
        return new CreateOutlookReportTaskRequest(
                new Header("Exam outlook", "Li Wei", "IELTS", "2026 Q4", "Chen Jing"),
                new Overview("Steady progress", "B2", "Listening lags reading", 72),
                new SyllabusMastery(68, "Solid grammar", "Drill listening",
                        List.of(new NamedScore("Reading", 80), listening)),
                new VocabularyModule(3200, 5000, 64, "Weak academic words", "40 words a day",
                        List.of("analyse", "sustain")),
                new VocabularyModule(2700, 3000, 90, "Everyday words known", "Read news", List.of("borrow", "decide")),
                List.of(new FrequencyBand("High", 85, 95), low),
                List.of(new PracticePlanOption("Sprint", "4 weeks", "Listening", List.of("Dictation", "Podcasts"),
                                "B2+ listening"),
                        new PracticePlanOption("Steady", "8 weeks", "Words", List.of("Flashcards", "Reading"),
                                "1000 more words")),
                new CaseStudy("A past learner", "Same exam", "Weak listening", "Daily dictation", takeaway));
    }
}
