/*
 * Callback that a project-code row uses to report a tap to its hosting activity.
 */
package com.telnetec.components.ta.projectcodes;

public interface ProjectCodeSelectedListener {
    void onProjectCodeSelected(ProjectCode projectCodes);
}
