package com.galravel.learningapp.fragment;

/**
 * 工作台 (the Workbench tab of OutMainActivity, every role but students): the same server-listed
 * menu as the students' tab; the server picks the items by the user's role.
 */
public class OutNewFragment extends ConsoleNewFragment {
}
