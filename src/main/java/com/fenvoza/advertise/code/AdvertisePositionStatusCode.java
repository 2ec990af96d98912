/*
 * Defines the seven status values an ad position can take and registers them with label keys in
 * the order draft, edit, auditing, passed, not passed, edit again, published; static predicates
 * let callers test a status string without comparing literals.
 */
package com.fenvoza.advertise.code;

import com.fenvoza.platform.FixedCodeType;

/**
 * Fixed code list "ADPStatus" for the status of an ad position.
 */
public class AdvertisePositionStatusCode  extends FixedCodeType {
    public static final String codeID = "ADPStatus";
    public static final String DRAFTER = "drafter";
    public static final String EDIT = "edit";
    public static final String AUDITING = "auditing";
    public static final String PASSED = "passed";
    public static final String NOTPASS = "notpass";
    public static final String EDITAGAIN = "editagain";
    public static final String PUBLISHED = "published";

    /**
     * The constructor is the only place items are added, so a new status needs both a constant and
     * an addFixedItem call here, or it will not appear in the list.
     */
    public AdvertisePositionStatusCode() {
        super(codeID, "@{Advertise.Advertise.Status}", true, true);
        addFixedItem(DRAFTER, "@{Contentcore.FirstDraft}",
                null);
        addFixedItem(EDIT,
                "@{Advertise.AdvertiseListJSP.EditButonName}", null);
        addFixedItem(AUDITING, "@{Advertise.Auditing}",
                null);
        addFixedItem(PASSED, "@{Advertise.Passed}", null);
        addFixedItem(NOTPASS, "@{Advertise.AuditNotPass}",
                null);
        addFixedItem(EDITAGAIN, "@{Contentcore.EditAgain}",
                null);
        addFixedItem(PUBLISHED, "@{Contentcore.Published}",
                null);
    }

    /**
     * Like every predicate below, this compares from the constant side, so null or any other
     * status string returns false.
     */
    public static boolean isDraft(String value) {
        return DRAFTER.equals(value);
    }

    public static boolean isEditing(String value) {
        return EDIT.equals(value);
    }

    public static boolean isAuditing(String value) {
        return AUDITING.equals(value);
    }

    public static boolean isPassed(String value) {
        return PASSED.equals(value);
    }

    public static boolean isNotPass(String value) {
        return NOTPASS.equals(value);
    }

    public static boolean isEditAgain(String value) {
        return EDITAGAIN.equals(value);
    }
    public static boolean isPublished(String value){
    	return PUBLISHED.equals(value);
    }
}
