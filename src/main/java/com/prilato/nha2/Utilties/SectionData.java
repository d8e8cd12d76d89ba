package com.prilato.nha2.Utilties;

/**
 * Placeholder type of a QuestionsActivity field; it carries no data.
 */
public class SectionData {
}
