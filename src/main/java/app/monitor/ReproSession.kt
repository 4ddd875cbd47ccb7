/*
 * Pairs a screen tree root with a steps captor and declares no members.
 */
package app.monitor

import app.repro.StepsCaptor

internal class ReproSession(private val root: ParentNode, private val reproStepsCaptor: StepsCaptor)
