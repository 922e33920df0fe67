/*
 * Static lookup tables of XML element paths and names, filled once when the class is initialized.
 * Three string arrays hold the SOAP fault string path, the fault code path and a tenant name.
 * Eight Hashtables map element or table names to type names, element names or comma-separated flag
 * lists, and some use empty-string values only to mark which keys are present.
 */
package TeldeVo;

import java.util.Hashtable;

/**
 * The class has only static members, so nothing here depends on an instance.
 */
public class WorkdayXmlPaths {

    /**
     * A single path from the SOAP Envelope through Body to the Fault's faultstring element,
     * slash-separated and without namespace prefixes.
     */
    public static final String[] faultStringPaths = {"/Envelope/Body/Fault/faultstring"};

    /**
     * Same route as the fault string path, ending at faultcode instead.
     */
    public static final String[] faultCodePaths = {"/Envelope/Body/Fault/faultcode"};

    /**
     * One tenant name, held in an array like the fault paths.
     */
    public static final String[] tenantNames = {"Workday"};

    /**
     * Hashtable rejects null keys and values, so this table and referenceTags store an empty
     * string as every value and carry their information only in their keys.
     */
    public static final Hashtable<String, String> referenceIdPaths = new Hashtable<>();
    public static final Hashtable<String, String> referenceTags = new Hashtable<>();
    /**
     * Each name maps to itself, so get returns the same name for a known root element and null for
     * any other.
     */
    public static final Hashtable<String, String> knownRootElements = new Hashtable<>();
    /**
     * Maps a plural element name to its singular form.
     */
    public static final Hashtable<String, String> payeeTagRenames = new Hashtable<>();
    public static final Hashtable<String, String> typeNameMappings = new Hashtable<>();
    /**
     * Maps a table name to the element holding its personal data; the two tables use differently
     * named elements.
     */
    public static final Hashtable<String, String> personalDataMappings = new Hashtable<>();
    /**
     * Each value is a comma-separated list of flag names that starts with Include_Reference; a few
     * lists also hold Exclude_ names.
     */
    public static final Hashtable<String, String> includeFlagsByElement = new Hashtable<>();
    /**
     * Maps a reference element name to a reference ID type name.
     */
    public static final Hashtable<String, String> referenceTypeMappings = new Hashtable<>();

    static {
        // The block comes after the Hashtable fields, and static initializers run in textual
        // order, so every table exists before initMappings fills it; placed above them, the puts
        // would hit null fields.
        initMappings();
    }

    /**
     * Hashtable keeps no insertion order, so iterating a table will not follow the order of these
     * puts; a repeated key would replace the earlier value.
     */
    private static void initMappings() {

        // Each response path runs from a Get_..._Response element through Response_Data to the ID
        // under a reference element, and that same reference element name goes into referenceTags,
        // as with Learning_Digital_Course_Reference here.
        referenceIdPaths.put("Get_Learning_Digital_Courses_Response/Response_Data/Learning_Digital_Course/Learning_Digital_Course_Reference/ID", "");
        referenceTags.put("Learning_Digital_Course_Reference", "");
        referenceIdPaths.put("Get_Learning_Programs_Response/Response_Data/Learning_Program/Learning_Program_Reference/ID", "");
        referenceTags.put("Learning_Program_Reference", "");

        // Lessons follow the same path and tag pattern as the digital courses and programs above.
        referenceIdPaths.put("Get_Learning_Lessons_Response/Response_Data/Learning_Lesson/Learning_Lesson_Reference/ID", "");
        referenceTags.put("Learning_Lesson_Reference", "");

        // Keys equal their values, so containsKey and containsValue agree for every entry in this
        // table.
        knownRootElements.put("ACA1095CFormsData", "ACA1095CFormsData");
        knownRootElements.put("BaseLanguageChange", "BaseLanguageChange");
        knownRootElements.put("CompensationSurveyJobDetails", "CompensationSurveyJobDetails");
        knownRootElements.put("LearningCourseOfferingsAdditionalData", "LearningCourseOfferingsAdditionalData");
        knownRootElements.put("LearningCoursesAdditionalData", "LearningCoursesAdditionalData");
        knownRootElements.put("LearningProgramAdditionalData", "LearningProgramAdditionalData");
        knownRootElements.put("PayrollCANYearEndForms", "PayrollCANYearEndForms");
        knownRootElements.put("PayrollHistoryPayments", "PayrollHistoryPayments");
        knownRootElements.put("PayrollOffcyclePayments", "PayrollOffcyclePayments");
        knownRootElements.put("SubmitPayrollInputs", "SubmitPayrollInputs");
        knownRootElements.put("WithholdingOrderLocalMinimumWageRate", "WithholdingOrderLocalMinimumWageRate");

        // Example: get("Payees") returns "Payee"; any other key returns null.
        payeeTagRenames.put("Payees", "Payee");

        // Keyed by table name: the type whose _Data children are columns of the table.
        typeNameMappings.put("Workers", "Worker_DataType");
        // Only Workers and Payees have types here; any other table name gets null.
        typeNameMappings.put("Payees", "PayeeType");

        // Both keys also appear in typeNameMappings and in includeFlagsByElement.
        personalDataMappings.put("Workers", "Personal_Data");
        personalDataMappings.put("Payees", "Payee_Personal_Data");

        // Most keys join a parent name and a child element with an underscore, as JobProfiles_
        // plus a replacement-data name here; a value such as Include_Reference,Include_Goals
        // splits on commas into two flag names.
        includeFlagsByElement.put("JobProfiles_Certification_Qualification_Replacement_Data", "Include_Reference,Include_Certification_Qualifications");
        includeFlagsByElement.put("JobProfiles_Competency_Qualification_Replacement_Data", "Include_Reference,Include_Competency_Qualifications");
        includeFlagsByElement.put("JobProfiles_Education_Qualification_Replacement_Data", "Include_Reference,Include_Education_Qualifications");
        includeFlagsByElement.put("JobProfiles_Language_Qualification_Replacement_Data", "Include_Reference,Include_Language_Qualifications");
        includeFlagsByElement.put("JobProfiles_Responsibility_Qualification_Replacement_Data", "Include_Reference,Include_Responsibility_Qualifications");
        includeFlagsByElement.put("JobProfiles_Skill_Qualification_Replacement_Data", "Include_Reference,Include_Skill_Qualifications");
        includeFlagsByElement.put("JobProfiles_Training_Qualification_Replacement_Data", "Include_Reference,Include_Training_Qualifications");
        includeFlagsByElement.put("JobProfiles_Work_Experience_Qualification_Replacement_Data", "Include_Reference,Include_Work_Experience_Qualifications");
        includeFlagsByElement.put("JobProfiles_Workers_Compensation_Code_Replacement_Data", "Include_Reference,Include_Workers_Compensation_Data");
        // The bare Payees entry shares Include_Payee_Personal_Information with many of the Payees_
        // child entries below.
        includeFlagsByElement.put("Payees", "Include_Reference,Include_Payee_Personal_Information");
        includeFlagsByElement.put("Payees_Additional_Name_Data", "Include_Reference,Include_Payee_Personal_Information");
        includeFlagsByElement.put("Payees_Address_Data", "Include_Reference,Include_Payee_Personal_Information");
        includeFlagsByElement.put("Payees_Disability_Status_Data", "Include_Reference,Include_Payee_Personal_Information");
        includeFlagsByElement.put("Payees_Email_Address_Data", "Include_Reference,Include_Payee_Personal_Information");
        includeFlagsByElement.put("Payees_Employee_Contract_Data", "Include_Reference,Include_Payee_Contract_Data");
        includeFlagsByElement.put("Payees_Extended_Employee_Contract_Data", "Include_Reference,Include_Extended_Employee_Contract_Details");
        includeFlagsByElement.put("Payees_Instant_Messenger_Data", "Include_Reference,Include_Payee_Personal_Information");
        includeFlagsByElement.put("Payees_Leave_Requests_Corrected_Data", "Include_Reference,Include_Payee_Status_Data");
        includeFlagsByElement.put("Payees_Leave_Status_Data", "Include_Reference,Include_Payee_Status_Data");
        includeFlagsByElement.put("Payees_Education", "Include_Reference,Include_Payee_Qualfication_Information");
        includeFlagsByElement.put("Payees_Job_History", "Include_Reference,Include_Payee_Qualfication_Information");
        includeFlagsByElement.put("Payees_Military_Service_Data", "Include_Reference,Include_Payee_Personal_Information");
        includeFlagsByElement.put("Payees_Payee_Costing_Allocation_Data", "Include_Reference,Include_Costing_Allocation_Data");
        includeFlagsByElement.put("Payees_Payee_Earnings_and_Deductions_Summary_Data", "Include_Reference,Include_Payee_Earnings_and_Deductions_Summary_Data");
        // Nine flag names; the fourth, Exclude_Payee_Detailed_Compensation_Information, sits in
        // the same list as the Include_ ones.
        includeFlagsByElement.put("Payees_Payee_Job_Data",
                "Include_Reference,Include_Payee_Employment_Information,Include_Payee_Compensation_Information,Exclude_Payee_Detailed_Compensation_Information,Include_Payee_Compensation_Prorated_Amount,Include_Payee_Compensation_One_Time_Payment_Rescind_and_Corrects,Include_Payee_Organizations_Information,Include_Management_Chain_Data,Include_Multiple_Managers_in_Management_Chain_Data");
        // Seven flag names: Include_Reference and six covering pay component data.
        includeFlagsByElement.put("Payees_Payee_Pay_Group_Earnings_and_Deductions_Data", "Include_Reference,Include_Pay_Component_Compensation_Data,Include_Pay_Component_Benefit_Plan_Data,Include_Pay_Component_Benefit_Group_Coverage_Data,Include_Pay_Component_Time_Off_Data,Include_Pay_Component_Time_Off_Adjustment_Data,Include_Pay_Component_Payroll_Input_Data");
        includeFlagsByElement.put("Payees_Payee_Payment_Election_Data", "Include_Reference,Include_Payment_Election_Data");
        includeFlagsByElement.put("Payees_Payee_Tax_Withholding_Data", "Include_Reference,Include_Payee_Tax_Withholding_Data");
        includeFlagsByElement.put("Payees_Payee_Transaction_Log_Corrected_And_Rescinded_Data", "Include_Reference,Include_Transaction_Log_Data");
        includeFlagsByElement.put("Payees_Payee_Transaction_Log_Entry_Data", "Include_Reference,Include_Transaction_Log_Data");
        includeFlagsByElement.put("Payees_Phone_Data", "Include_Reference,Include_Payee_Personal_Information");
        includeFlagsByElement.put("Payees_Related_Person", "Include_Reference,Include_Payee_Related_Persons");
        includeFlagsByElement.put("Payees_Relative_Name_Data", "Include_Reference,Include_Payee_Personal_Information");
        includeFlagsByElement.put("Payees_Secondary_Termination_Reasons_Data", "Include_Reference,Include_Payee_Status_Data");
        includeFlagsByElement.put("Payees_Web_Address_Data", "Include_Reference,Include_Payee_Personal_Information");
        includeFlagsByElement.put("Payees_Work_Experience", "Include_Reference,Include_Payee_Qualfication_Information");
        // Every Positions_ entry maps to the same two flags, Include_Reference and
        // Include_Qualifications.
        includeFlagsByElement.put("Positions_Certification_Qualification_Replacement_Data", "Include_Reference,Include_Qualifications");
        includeFlagsByElement.put("Positions_Competency_Qualification_Replacement_Data", "Include_Reference,Include_Qualifications");
        includeFlagsByElement.put("Positions_Education_Qualification_Replacement_Data", "Include_Reference,Include_Qualifications");
        includeFlagsByElement.put("Positions_Language_Qualification_Replacement_Data", "Include_Reference,Include_Qualifications");
        includeFlagsByElement.put("Positions_Skill_Data", "Include_Reference,Include_Qualifications");
        includeFlagsByElement.put("Positions_Training_Data", "Include_Reference,Include_Qualifications");
        includeFlagsByElement.put("Positions_Work_Experience_Qualification_Replacement_Data", "Include_Reference,Include_Qualifications");
        // Ten flag names, the most of any entry in this table.
        includeFlagsByElement.put("ProspectiveStudents", "Include_Reference,Include_Person_Data,Include_Personal_Portfolio_Data,Include_Personal_Information_Data,Include_School_Data,Include_Recruitment_Data,Include_Application_Data,Include_Education_Test_Data,Include_Transcript_Data,Include_Proxy_Data");
        includeFlagsByElement.put("Workers", "Include_Reference,Include_Personal_Information");
        includeFlagsByElement.put("Workers_Employee_Contracts_Data", "Include_Reference,Include_Employee_Contract_Data");
        includeFlagsByElement.put("Workers_Extended_Employee_Contracts_Data", "Include_Reference,Include_Extended_Employee_Contract_Details");
        includeFlagsByElement.put("Workers_Contingent_Worker_Tax_Authority_Form_Type_Data", "Include_Reference,Include_Contingent_Worker_Tax_Authority_Form_Information");
        includeFlagsByElement.put("Workers_Goal", "Include_Reference,Include_Goals");
        // Unlike Payees_Payee_Transaction_Log_Corrected_And_Rescinded_Data, which maps to
        // Include_Transaction_Log_Data, this entry lists two subevent flags.
        includeFlagsByElement.put("Workers_Transaction_Log_Corrected_And_Rescinded_Data", "Include_Reference,Include_Subevents_for_Corrected_Transaction,Include_Subevents_for_Rescinded_Transaction");
        includeFlagsByElement.put("Workers_Transaction_Log_Entry", "Include_Reference,Include_Transaction_Log_Data");
        includeFlagsByElement.put("Workers_Transaction_Log_Entry_Data", "Include_Reference,Include_Transaction_Log_Data");
        includeFlagsByElement.put("Workers_Worker_Goal_Data", "Include_Reference,Include_Goals");
        // Five names: Include_Reference and Include_Organizations, then three Exclude_ flags for
        // organization kinds.
        includeFlagsByElement.put("Workers_Worker_Organization_Data", "Include_Reference,Include_Organizations,Exclude_Matrix_Organizations,Exclude_Supervisory_Organizations,Exclude_Custom_Organizations");

        // The only entry; any other key returns null.
        referenceTypeMappings.put("References", "Reference_ID_Type");
    }
}
