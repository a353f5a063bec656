/*
 * Checks the outlook report request two ways: Bean Validation must flag each broken field at its
 * exact property path, and the constructors must take private, unmodifiable copies of caller lists
 * while keeping null lists as null. Both tests build on the complete and broken fixtures from the
 * example class and only compare sorted results, so the assertions do not depend on the order in
 * which violations come back.
 */
package cn.pelnozo.microservice.ability.common.report.outlook;

import static cn.pelnozo.microservice.ability.common.report.outlook.OutlookReportTaskExample.brokenRequest;
import static cn.pelnozo.microservice.ability.common.report.outlook.OutlookReportTaskExample.completeRequest;
import static org.junit.jupiter.api.Assertions.*;

import cn.pelnozo.microservice.ability.common.report.outlook.CreateOutlookReportTaskRequest.*;
import jakarta.validation.Validation;
import jakarta.validation.Validator;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class CreateOutlookReportTaskRequestTest {

    /**
     * A single validator is shared by both tests because it holds no per-call state.
     */
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    /**
     * The validator returns a set, so the path strings are sorted to give a stable list to compare
     * against.
     */
    private static List<String> violationPaths(CreateOutlookReportTaskRequest request) {
        return VALIDATOR.validate(request).stream().map(v -> v.getPropertyPath().toString()).sorted().toList();
    }

    @Test
    void reportsOneViolationPerBrokenRuleThroughEveryCascade() {
        assertEquals(List.of(), violationPaths(completeRequest()));
        // Each argument breaks one rule, such as a blank learner name, a readiness score of 101,
        // an empty dimension list, an empty frequency band list, a blank second sample and a null
        // case study.
        var broken = new CreateOutlookReportTaskRequest(new Header("Outlook", " ", "IELTS", "Q4", "Chen"),
                new Overview("Summary", "B2", "Observation", 101), new SyllabusMastery(60, "d", "r", List.of()),
                new VocabularyModule(10, 0, 50, "d", "r", List.of("word", " ")),
                new VocabularyModule(-1, 20, 50, "d", "r", null), List.of(),
                List.of(new PracticePlanOption("Plan", "4 weeks", "Focus", List.of(), "Outcome")), null);
        // Exactly nine paths come back, one per broken argument, and nested failures are reported
        // under their parent path, for example practicePlanOptions[0].actionItems.
        assertEquals(List.of("caseStudy", "commonVocabularyMastery.masteredWords",
                "examVocabulary.samples[1].<list element>", "examVocabulary.totalWords", "frequencyBands",
                "header.learnerName", "overview.readinessScore", "practicePlanOptions[0].actionItems",
                "syllabusMastery.dimensions"), violationPaths(broken));
        // The broken fixture only breaks values inside list elements and the case study, so each
        // path carries an index or a nested name.
        assertEquals(List.of("caseStudy.takeaway", "frequencyBands[1].targetPercent",
                "syllabusMastery.dimensions[1].score"), violationPaths(brokenRequest()));
    }

    @Test
    void constructorsCopyEveryListAndKeepNull() {
        var complete = completeRequest();
        // The same list is given as the plan's action items and as the vocabulary samples, so one
        // clear below tests both copies.
        var words = new ArrayList<>(List.of("word"));
        var dimensions = new ArrayList<>(complete.syllabusMastery().dimensions());
        var bands = new ArrayList<>(complete.frequencyBands());
        var plans = new ArrayList<>(List.of(new PracticePlanOption("Plan", "4 weeks", "Focus", words, "Outcome")));
        var request = new CreateOutlookReportTaskRequest(complete.header(), complete.overview(),
                new SyllabusMastery(68, "d", "r", dimensions), new VocabularyModule(1, 2, 50, "d", "r", words),
                complete.commonVocabularyMastery(), bands, plans, complete.caseStudy());
        // The originals are cleared only after construction, so the copies must still hold their
        // elements and must reject changes.
        List.of(words, dimensions, bands, plans).forEach(List::clear);
        for (List<?> copy : List.of(request.frequencyBands(), request.practicePlanOptions(),
                request.syllabusMastery().dimensions(), request.examVocabulary().samples(),
                request.practicePlanOptions().get(0).actionItems())) {
            assertFalse(copy.isEmpty());
            assertThrows(UnsupportedOperationException.class, copy::clear);
        }

        // The null arguments check that missing lists are kept as null and are not replaced with
        // empty lists.
        var nulls = new CreateOutlookReportTaskRequest(null, null, new SyllabusMastery(0, null, null, null),
                new VocabularyModule(0, 0, 0, null, null, null), null, null, null, null);
        assertNull(nulls.frequencyBands());
        assertNull(nulls.practicePlanOptions());
        assertNull(nulls.syllabusMastery().dimensions());
        assertNull(nulls.examVocabulary().samples());
        assertNull(new PracticePlanOption(null, null, null, null, null).actionItems());
    }
}
