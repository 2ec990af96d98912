package com.fenvoza.advertise.code;

import com.fenvoza.platform.FixedCodeType;

/**
 * Fixed code list "ADPStatus" for the status of an ad position. The constructor repeats the
 * constant values as literals. If a constant changes, the matching literal must change too, or the
 * checks below stop matching stored values.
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

    public AdvertisePositionStatusCode() {
        super("ADPStatus", "@{Advertise.Advertise.Status}", true, true);
        addFixedItem("drafter", "@{Contentcore.FirstDraft}",
                null);
        addFixedItem("edit",
                "@{Advertise.AdvertiseListJSP.EditButonName}", null);
        addFixedItem("auditing", "@{Advertise.Auditing}",
                null);
        addFixedItem("passed", "@{Advertise.Passed}", null);
        addFixedItem("notpass", "@{Advertise.AuditNotPass}",
                null);
        addFixedItem("editagain", "@{Contentcore.EditAgain}",
                null);
        addFixedItem("published", "@{Contentcore.Published}",
                null);
    }

    /**
     * Like the other checks, this returns false for null because equals is called on the constant.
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
