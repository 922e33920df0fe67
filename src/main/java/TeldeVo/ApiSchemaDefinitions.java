package TeldeVo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class ApiSchemaDefinitions {

    /**
     * Outer key and inner keys are both strings, and Hashtable rejects null keys and null values
     * with a NullPointerException. Any value taken from the arrays below must therefore be
     * non-null before it is stored here. Hashtable is synchronized, so single reads and writes are
     * thread-safe, but a sequence of calls is not atomic.
     */
    private static Hashtable<String, Hashtable<String, String>> definitions = new Hashtable<>();

    // Each entry holds the object type (VIEW or TABLE) followed by alternating key/value pairs.
    private static void addSchemaDefinitions(List<String[]> toBeAdded) {
        // Academic enrollment and progress
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains structured data about academic calendars, including term dates, session periods, and institutional scheduling rules. This table is essential for academic planning, enrollment processing, and compliance tracking, and it ensures accurate timeframes for course scheduling, financial aid eligibility, faculty workload distribution, and student records management.","title", 					"AcademicCalendars",									"other:apiPath",					"/academicCalendars/{ID}",		   "other:apiPrefix",					"/studentAcademicFoundation/v1", 	"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",			"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // Reads the academic years of one calendar: apiPath carries both {ID} and {subresourceID},
        // and ownerTable names the entry that supplies {ID}. This entry has 12 key/value pairs
        // after the type, so the array has 1 + 12 * 2 = 25 elements. An entry without ownerTable,
        // such as AcademicCalendars, has 11 pairs and 23 elements. The length is always odd, and a
        // dropped value shifts every later key into a value slot.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores associations between academic calendars and their respective academic years, enabling structured time period management for institutional planning. This table ensures that term-based activities such as admissions, enrollment, tuition calculations, and graduation requirements align with defined academic cycles.","title", 					"AcademicCalendarsAcademicYears",						"other:apiPath",					"/academicCalendars/{ID}/academicYears/{subresourceID}","other:apiPrefix",			"/studentAcademicFoundation/v1",	"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"AcademicCalendars",	"other:repeatPath",					"/",			"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // Child entries that use parentTable keep the parent's apiPath unchanged. The nested array
        // is chosen by repeatPath ("/periodTypes") instead of a longer URL. parentTable must equal
        // the title of an entry in this list, spelled exactly. Here the parent is listed before
        // its child, as every parent is in this method.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Defines period types within academic calendars, categorizing different time segments such as terms, semesters, or quarters to facilitate scheduling, financial aid disbursement, and regulatory reporting requirements.","title", 		"AcademicCalendarsPeriodTypes",							"other:apiPath",					"/academicCalendars/{ID}",	"other:apiPrefix",						"/studentAcademicFoundation/v1",	"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",	"other:parentTable",				"AcademicCalendars",	"other:repeatPath",				    "/periodTypes",		"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",					"other:isDeletable",				"false"});
        // Top-level entry: repeatPath "/" with no ownerTable or parentTable. It is read-only
        // because all three of isInsertable, isUpdateable and isDeletable are "false".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains academic-level classifications such as undergraduate, graduate, doctoral, and continuing education. These classifications define program eligibility, tuition rates, student progression criteria, and degree tracking requirements.","title", 											"AcademicLevels",										"other:apiPath",					"/academicLevels/{ID}",				"other:apiPrefix",					"/studentAcademicFoundation/v1",	"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",							"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",					"other:isDeletable",				"false"});
        // Flag values are the strings "true" and "false", not booleans. A consumer comparing them
        // has to match that exact lowercase spelling.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores data about specific academic periods, including start and end dates, session types, and associated academic calendars. This table supports institutional operations such as registration windows, course scheduling, student billing, and compliance with accreditation requirements.","title", 														"AcademicPeriods",											"other:apiPath",					"/academicPeriods/{ID}",			"other:apiPrefix",					"/studentAcademicFoundation/v1",	"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",							"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",					"other:isDeletable",				"false"});
        // One of several children that share apiPath "/academicPeriods/{ID}" and parentTable
        // "AcademicPeriods". They differ only in title, desc and repeatPath.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Defines how academic periods are used within the institution, supporting functions such as enrollment eligibility, tuition calculation structures, academic standing assessments, and financial aid disbursement schedules.","title", 																		"AcademicPeriodsPeriodUsages",							"other:apiPath",					"/academicPeriods/{ID}",			"other:apiPrefix",					"/studentAcademicFoundation/v1",	"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",							"other:parentSliced",				"false",					"other:parentTable",				"AcademicPeriods",	"other:repeatPath",					"/periodUsages",		"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",					"other:isDeletable",				"false"});
        // parentSliced is "false" for the AcademicPeriods children but "true" for the
        // AcademicUnits children further down. The value is set per entry and is not derived from
        // the parent.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Maintains weightage information for academic periods, influencing calculations such as GPA weighting, credit hour distribution, academic progress tracking, and degree audit evaluations.","title", 																									"AcademicPeriodsPeriodWeights",					"other:apiPath",					"/academicPeriods/{ID}",		"other:apiPrefix",					"/studentAcademicFoundation/v1",	"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",							"other:parentSliced",				"false",					"other:parentTable",				"AcademicPeriods",	"other:repeatPath",					"/periodWeights",		"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",					"other:isDeletable",				"false"});
        // Academic collections and references
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "AcademicRequirementEvaluationEducationalInstitutionValues",										"other:apiPath",		"/values/academicRequirementEvaluation/educationalInstitution",											"other:apiPrefix",		"/studentRecruiting/v1",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // Values entries have an empty desc, collectionOnly "true", and an apiPath under
        // "/values/..." with no {ID} placeholder. They list selectable values, not records
        // addressed by ID.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "AcademicRequirementEvaluationExternalCourseValues",										"other:apiPath",		"/values/academicRequirementEvaluation/externalCourse",											"other:apiPrefix",		"/studentRecruiting/v1",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // apiPrefix ("/studentRecruiting/v1") and apiPath are stored separately. The prefix can
        // therefore differ between entries that sit next to each other in the list.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "AcademicRequirementEvaluationExternalGradingSchemeValues",										"other:apiPath",		"/values/academicRequirementEvaluation/externalGradingScheme",											"other:apiPrefix",		"/studentRecruiting/v1",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // Titles form a naming pattern: the values path segments are joined in upper camel case
        // and the word "Values" is appended. A new values entry that breaks the pattern still
        // loads, but it no longer lines up with its siblings.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "AcademicRequirementEvaluationProgramsOfStudyValues",										"other:apiPath",		"/values/academicRequirementEvaluation/programsOfStudy",											"other:apiPrefix",		"/studentRecruiting/v1",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // The last of the academicRequirementEvaluation values group; like its siblings it is
        // read-only and supports limit/offset.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "AcademicRequirementEvaluationUnitTypeValues",										"other:apiPath",		"/values/academicRequirementEvaluation/unitType",											"other:apiPrefix",		"/studentRecruiting/v1",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // Parent for three sliced children below. Its title must stay unchanged while those
        // children name it in parentTable.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Represents academic units such as colleges, departments, or schools, facilitating administrative management, faculty assignments, financial planning, accreditation reporting, and governance structures.","title", 	"AcademicUnits",								"other:apiPath",					"/academicUnits/{ID}",			"other:apiPrefix",					"/studentAcademicFoundation/v1",	"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",		"/",						"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",					"other:isDeletable",				"false"});
        // parentSliced "true" here, together with parentRepeatPath "/". It is the same pairing
        // used by the other two AcademicUnits children.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores hierarchical relationships between academic units and academic levels. This table defines how different units contribute to institutional organization, program offerings, curriculum development, and student advising structures.","title", 		"AcademicUnitsLevels",							"other:apiPath",					"/academicUnits/{ID}",		"other:apiPrefix",					"/studentAcademicFoundation/v1",	"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",	"other:parentTable",				"AcademicUnits",	"other:repeatPath",					"/levels",				"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",					"other:isDeletable",				"false"});
        // repeatPath "/relatedSupervisoryOrganizations" selects the nested list within each
        // AcademicUnits record; apiPath stays the parent's.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Links academic units to their related supervisory organizations. This table supports workflow approvals, reporting hierarchies, budget allocations, and faculty management within an institution.","title", 														"AcademicUnitsRelatedSupervisoryOrganizations",					"other:apiPath",					"/academicUnits/{ID}",			"other:apiPrefix",					"/studentAcademicFoundation/v1",	"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",							"other:parentSliced",				"true",					"other:parentTable",				"AcademicUnits",	"other:repeatPath",					"/relatedSupervisoryOrganizations",		"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",					"other:isDeletable",				"false"});
        // Last AcademicUnits child; same parent settings as the two entries above.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Tracks subordinate relationships within academic units. These relationships define structural dependencies between departments, divisions, and other academic entities for budgeting, reporting, and governance purposes.","title", 																					"AcademicUnitsSubordinates",					"other:apiPath",					"/academicUnits/{ID}",		"other:apiPrefix",					"/studentAcademicFoundation/v1",	"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",							"other:parentSliced",				"true",					"other:parentTable",				"AcademicUnits",	"other:repeatPath",					"/subordinates",		"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",					"other:isDeletable",				"false"});
        // Access and activity
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Maintains records of currently active tasks within the system. This table tracks user activities, pending operations, and workflow progress to support task management, workload distribution, and process automation.","title", 									"ActiveTasks",									"other:apiPath",					"/activeTasks/{ID}",			"other:apiPrefix",					"/systemMetrics/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",			"/",					"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",					"other:isDeletable",				"false"});
        // Uses the "/systemMetrics/v1" prefix shared with ActiveTasks, which is a separate
        // endpoint family from the academic entries.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores details about active user sessions, including login status, session duration, and user activity tracking, supporting security monitoring, access control enforcement, and system performance analysis.","title", 											"ActiveUserSessions",											"other:apiPath",					"/activeUserSessions/{ID}",						"other:apiPrefix",					"/systemMetrics/v1",							"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",			"/",					"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",					"other:isDeletable",				"false"});
        // collectionOnly "true" with an apiPath that has no {ID}, even though this is not a
        // "/values/..." path. Only the collection is listed for this entry.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Captures user activity logs within a specified time frame, enabling auditing, compliance tracking, troubleshooting, security monitoring, and forensic analysis of system interactions.","title", 																					"ActivityLogging",									"other:apiPath",					"/activityLogging",							"other:apiPrefix",					"/privacy/v1",					"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",			"/",			"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // Project time and cost
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Records ad hoc project-time transactions. This table allows tracking of manually entered work hours for project-based assignments, workforce planning, payroll processing, and cost allocation.","title", 														"AdHocProjectTimeTransactions",									"other:apiPath",					"/adHocProjectTimeTransactions/{ID}",			"other:apiPrefix",					"/projects/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",			"/",									"other:supportLimitOffset",			"true",				"other:isInsertable",				"true",					"other:isUpdateable",				"false",					"other:isDeletable",				"false"});
        // VIEW child of a TABLE parent. The parent accepts inserts (isInsertable "true"), while
        // its worktags child is read-only.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Associates worktags with ad hoc project-time transactions. This table enables classification of project time entries based on cost centers, grants, funding sources, project phases, and billing codes.","title", 																		"AdHocProjectTimeTransactionsWorktags",					"other:apiPath",					"/adHocProjectTimeTransactions/{ID}",		"other:apiPrefix",					"/projects/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",									"other:parentSliced",				"false",					"other:parentTable",				"AdHocProjectTimeTransactions",	"other:repeatPath",					"/worktags",						"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",					"other:isDeletable",				"false"});
        // Knowledge-base content and audiences
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Maintains a list of statuses for article versions, tracking publication states such as draft, approved, or archived. This list ensures proper content governance, knowledge management, and compliance with organizational publishing policies.","title", 																	"ArticleStatuses",								"other:apiPath",					"/articleStatuses/{ID}",				"other:apiPrefix",					"/helpArticle/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",			"/",					"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",						"other:isDeletable",				"false"});
        // Parent of five children that all reuse "/articleVersions/{ID}" and differ only in
        // repeatPath.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores historical versions of articles, preserving content revisions for auditability, compliance tracking, knowledge retention, and rollback capabilities in case of incorrect updates.","title", 																											"ArticleVersions",											"other:apiPath",					"/articleVersions/{ID}",				"other:apiPrefix",					"/helpArticle/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",			"/",					"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",						"other:isUpdateable",				"false",							"other:isDeletable",				"false"});
        // parentSliced is "false" for every ArticleVersions child.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Defines audience segments for specific article versions. This table controls visibility and access based on user roles, departmental restrictions, or organizational hierarchy to ensure proper content dissemination.","title", 															"ArticleVersionsAudience",										"other:apiPath",					"/articleVersions/{ID}",					"other:apiPrefix",					"/helpArticle/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",							"other:parentSliced",				"false",						"other:parentTable",				"ArticleVersions",	"other:repeatPath",					"/audience",			"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",						"other:isUpdateable",				"false",								"other:isDeletable",				"false"});
        // repeatPath "/createdByWorker" points at a single nested object, yet it uses the same
        // child layout as the list-valued children.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Logs the worker who is responsible for creating specific article versions. This table supports content ownership tracking, version accountability, and editorial oversight.","title", 																																						"ArticleVersionsCreatedByWorker",							"other:apiPath",					"/articleVersions/{ID}",				"other:apiPrefix",					"/helpArticle/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",					"other:parentSliced",				"false",	"other:parentTable",				"ArticleVersions",	"other:repeatPath",					"/createdByWorker",	"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same layout as the entry above; only the title, desc and repeatPath differ.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Tracks the worker who last updated an article version. This table ensures transparency in content modifications, change history tracking, and quality assurance in knowledge management systems.","title", 																				"ArticleVersionsLastUpdatedByWorker",					"other:apiPath",					"/articleVersions/{ID}",				"other:apiPrefix",					"/helpArticle/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",					"other:parentSliced",				"false",	"other:parentTable",				"ArticleVersions",	"other:repeatPath",					"/lastUpdatedByWorker",	"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Last ArticleVersions child.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Associates keyword tags with article versions. This table enhances searchability, categorization, and metadata enrichment for improved information retrieval and content discovery.","title", 																											"ArticleVersionsTags",										"other:apiPath",					"/articleVersions/{ID}",				"other:apiPrefix",					"/helpArticle/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",					"other:parentSliced",				"false",	"other:parentTable",				"ArticleVersions",	"other:repeatPath",					"/tags",	"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",	"other:isUpdateable",				"false",							"other:isDeletable",				"false"});
        // TABLE with supportLimitOffset "false" and isInsertable "true". It is one of the few
        // top-level entries that does not support limit/offset, and it uses the "/helpCase/v4"
        // prefix.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Will return attachments","title", 																											"Attachments",										"other:apiPath",					"/attachments/{ID}",			"other:apiPrefix",					"/helpCase/v4",														"other:collectionOnly",				"false",		"other:isinternal",					"true",		"other:repeatPath",			"/",					"other:supportLimitOffset",			"false",	"other:isInsertable",				"true",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // The path segment "AudiencePromptGroup" is capitalized as written, so the URL keeps that
        // case. The title starts with the same capitalized word.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "AudiencePromptGroupAudienceTypeValues",										"other:apiPath",		"/values/AudiencePromptGroup/audienceType",											"other:apiPrefix",		"/connect/v2",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // Second connect/v2 values entry; same shape as the one above.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "AudiencePromptGroupSelectionValues",										"other:apiPath",		"/values/AudiencePromptGroup/selection",											"other:apiPrefix",		"/connect/v2",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // Payroll, expenses, billing, and revenue
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores balance information for all absence-plan and leave-of-absence types. This table enables tracking of employee entitlements, accruals, and remaining leave balances for payroll processing and compliance with leave policies.","title", 						"Balances",									"other:apiPath",					"/balances/{ID}",			"other:apiPrefix",					"/absenceManagement/v3",			"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",			"/",					"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // The expense values entries use the "/expense/v1" prefix, which is also used by the
        // expense entries further down.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "BespokePromptExpenseGroupValues",										"other:apiPath",		"/values/bespokePrompt/expenseGroup",											"other:apiPrefix",		"/expense/v1",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // Same shape as the bespokePrompt entry above.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "BespokePromptExpenseItemValues",										"other:apiPath",		"/values/bespokePrompt/expenseItem",											"other:apiPrefix",		"/expense/v1",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // Update-only TABLE: isInsertable "false" and isUpdateable "true", with updateMethod
        // "PATCH". The updateMethod key appears only in some entries, so code reading it must
        // allow it to be absent.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Contains detailed records of billable transactions. This table captures information such as transaction amounts, associated accounts, billing periods, and customer details for financial processing and revenue tracking.","title", 												"BillableTransactions",									"other:apiPath",				"/billableTransactions/{ID}",			"other:apiPrefix",					"/revenue/v1",												"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",			"/",	"other:supportLimitOffset",			"true",				"other:updateMethod",				"PATCH",	"other:isInsertable",				"false",				"other:isUpdateable",				"true",			"other:isDeletable",				"false"});
        // Owner-style child: {subresourceID} is in apiPath and ownerTable names the parent,
        // instead of using parentTable plus repeatPath.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Maintains a collection of billing rate applications that are linked to specific billable transactions. This table ensures accurate application of rate structures, adjustments, and contractual billing terms.","title", 															"BillableTransactionsBillingRateApplication",						"other:apiPath",			"/billableTransactions/{ID}/billingRateApplication/{subresourceID}",					"other:apiPrefix",					"/revenue/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",			"BillableTransactions",	"other:repeatPath",					"/",			"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Business process and workforce title changes
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores metadata about different business process types within the system. This table includes approval workflows, task sequences, and compliance-related processes that govern enterprise operations.","title", 																						"BusinessProcessTypes",									"other:apiPath",					"/types/{ID}",			"other:apiPrefix",					"/businessProcess/v1",												"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",			"/",	"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",		"other:isDeletable",				"false"});
        // Owner-style child with collectionOnly "true". Its apiPath has {ID} but no
        // {subresourceID}, so only the whole collection for one type is addressed.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Defines allowed attachment categories for each business process type. This table ensures proper documentation management, regulatory compliance, and reference material linkage.","title", 																														"BusinessProcessTypesAttachmentCategories",					"other:apiPath",			"/types/{ID}/attachmentCategories",					"other:apiPrefix",					"/businessProcess/v1",										"other:collectionOnly",				"true",				"other:isinternal",					"true",	"other:ownerTable",				"BusinessProcessTypes",	"other:repeatPath",				"/",		"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // supportLimitOffset "false" on a read-only top-level view.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Tracks instances of business-title changes for employees. This table captures historical data on role adjustments, promotions, and organizational restructuring for reporting and compliance.","title", 																																					"BusinessTitleChanges",									"other:apiPath",					"/businessTitleChanges/{ID}",			"other:apiPrefix",					"/common/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",			"/",	"other:supportLimitOffset",			"false",					"other:isInsertable",				"false",				"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Case management and cases
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "CaseFlagsGroupCaseFlagsValues",										"other:apiPath",		"/values/caseFlagsGroup/caseFlags",											"other:apiPrefix",		"/helpCase/v4",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // Parent of the caseLabels child below; its title must stay aligned with that child's
        // parentTable.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "CaseLabelCategoriesGroupCaseLabelCategoriesValues",										"other:apiPath",		"/values/caseLabelCategoriesGroup/caseLabelCategories",											"other:apiPrefix",		"/helpCase/v4",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // Child of a values entry. It inherits collectionOnly "true" and the values apiPath, and
        // repeatPath selects "/caseLabels" inside each value.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /caseLabels entries from the CaseLabelCategoriesGroupCaseLabelCategoriesValues table.","title", 										"CaseLabelCategoriesGroupCaseLabelCategoriesValuesCaseLabels",							"other:apiPath",					"/values/caseLabelCategoriesGroup/caseLabelCategories",		"other:apiPrefix",					"/helpCase/v4",						"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",											"other:parentSliced",				"false",				"other:parentTable",				"CaseLabelCategoriesGroupCaseLabelCategoriesValues",	"other:repeatPath",						"/caseLabels",	"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",		"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Central parent for many entries below, both owner-style (ownerTable "Cases") and
        // repeat-style (parentTable "Cases"). It can be inserted and updated through PATCH but not
        // deleted.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Maintains a record of cases that a user has access to view.This table supports issue tracking, employee relations cases, IT service requests, and customer support interactions.","title", 																							"Cases",									"other:apiPath",					"/cases/{ID}",			"other:apiPrefix",					"/helpCase/v4",										"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",			"/",	"other:supportLimitOffset",			"true",				"other:updateMethod",				"PATCH",	"other:isInsertable",				"true",				"other:isUpdateable",				"true",		"other:isDeletable",				"false"});
        // Owner-style TABLE child that accepts inserts. It is itself a parentTable for four
        // entries below, which carry both ownerTable and parentTable.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Retrieves a comment timeline item for a case with the specified comment timeline ID.","title", 																																						"CasesComment",											"other:apiPath",					"/cases/{ID}/comment/{subresourceID}",			"other:apiPrefix",					"/helpCase/v4",												"other:collectionOnly",				"false",			"other:isinternal",					"true",		"other:ownerTable",					"Cases",	"other:repeatPath",					"/",					"other:supportLimitOffset",			"true",				"other:isInsertable",				"true",			"other:isUpdateable",				"false",								"other:isDeletable",				"false"});
        // Grandchild: ownerTable "Cases" supplies {ID}, the CasesComment apiPath supplies
        // {subresourceID}, and repeatPath picks the nested list. Both ownerTable and parentTable
        // must be kept when copying this layout.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /actions entries from the CasesComment table.","title", 																					"CasesCommentActions",										"other:apiPath",					"/cases/{ID}/comment/{subresourceID}",											"other:apiPrefix",					"/helpCase/v4",									"other:collectionOnly",				"false",		"other:isinternal",					"true",		"other:ownerTable",					"Cases",				"other:parentRepeatPath",				"/",	"other:parentSliced",				"false",	"other:parentTable",				"CasesComment",	"other:repeatPath",					"/actions",	"other:supportLimitOffset",					"true",	"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Insertable TABLE grandchild; unlike the sibling views it sets isInsertable "true".
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Reads /attachments entries from the CasesComment table.","title", 																					"CasesCommentAttachments",										"other:apiPath",					"/cases/{ID}/comment/{subresourceID}",											"other:apiPrefix",					"/helpCase/v4",									"other:collectionOnly",				"false",		"other:isinternal",					"true",		"other:ownerTable",					"Cases",				"other:parentRepeatPath",				"/",	"other:parentSliced",				"false",	"other:parentTable",				"CasesComment",	"other:repeatPath",					"/attachments",	"other:supportLimitOffset",					"true",	"other:isInsertable",				"true",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // A repeatPath can span several levels ("/guidance/kbArticle/currentArticleData"). Its
        // segments follow the JSON nesting, and the title joins them in upper camel case.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /guidance/kbArticle/currentArticleData entries from the CasesComment table.","title", 										"CasesCommentGuidanceKbArticleCurrentArticleData",							"other:apiPath",					"/cases/{ID}/comment/{subresourceID}",		"other:apiPrefix",					"/helpCase/v4",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"Cases",	"other:parentRepeatPath",			"/",											"other:parentSliced",				"false",				"other:parentTable",				"CasesComment",	"other:repeatPath",						"/guidance/kbArticle/currentArticleData",	"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",		"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same multi-level repeatPath pattern as above, under the questionnaireResponse object.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /questionnaireResponse/questionAnswerPair entries from the CasesComment table.","title", 							"CasesCommentQuestionnaireResponseQuestionAnswerPair",						"other:apiPath",					"/cases/{ID}/comment/{subresourceID}",		"other:apiPrefix",					"/helpCase/v4",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"Cases",	"other:parentRepeatPath",			"/",											"other:parentSliced",				"false",				"other:parentTable",				"CasesComment",	"other:repeatPath",						"/questionnaireResponse/questionAnswerPair",	"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",		"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // The only Cases child in this list with all three write flags "true": it supports insert,
        // PATCH update and delete.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Retrieves an internal note timeline item for a case with the specified internal note timeline ID.","title", 																																											"CasesInternalNoteTimeline",							"other:apiPath",					"/cases/{ID}/internalNoteTimeline/{subresourceID}",						"other:apiPrefix",					"/helpCase/v4",										"other:collectionOnly",				"false",			"other:isinternal",					"true",		"other:ownerTable",						"Cases",	"other:repeatPath",					"/",			"other:supportLimitOffset",			"true",				"other:updateMethod",				"PATCH",			"other:isInsertable",				"true",				"other:isUpdateable",				"true",			"other:isDeletable",				"true"});
        // Grandchild of CasesInternalNoteTimeline: isDeletable "true" while insert and update stay
        // "false".
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Reads /actions entries from the CasesInternalNoteTimeline table.","title", 																											"CasesInternalNoteTimelineActions",										"other:apiPath",					"/cases/{ID}/internalNoteTimeline/{subresourceID}",											"other:apiPrefix",					"/helpCase/v4",									"other:collectionOnly",				"false",	"other:isinternal",					"true",		"other:ownerTable",					"Cases",				"other:parentRepeatPath",				"/",	"other:parentSliced",				"false",	"other:parentTable",						"CasesInternalNoteTimeline",	"other:repeatPath",					"/actions",	"other:supportLimitOffset",					"true",	"other:updateMethod",				"PATCH",		"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"true"});
        // Insert and delete are allowed, update is not.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Reads /attachments entries from the CasesInternalNoteTimeline table.","title", 																						"CasesInternalNoteTimelineAttachments",										"other:apiPath",					"/cases/{ID}/internalNoteTimeline/{subresourceID}",										"other:apiPrefix",					"/helpCase/v4",									"other:collectionOnly",				"false",		"other:isinternal",					"true",		"other:ownerTable",					"Cases",				"other:parentRepeatPath",	"/",	"other:parentSliced",				"false",	"other:parentTable",				"CasesInternalNoteTimeline",	"other:repeatPath",					"/attachments",	"other:supportLimitOffset",					"true",	"other:updateMethod",				"PATCH",	"other:isInsertable",				"true",	"other:isUpdateable",				"false",	"other:isDeletable",				"true"});
        // Delete-only grandchild of the internal note timeline.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Reads /guidance/kbArticle/currentArticleData entries from the CasesInternalNoteTimeline table.","title", 										"CasesInternalNoteTimelineGuidanceKbArticleCurrentArticleData",							"other:apiPath",					"/cases/{ID}/internalNoteTimeline/{subresourceID}",		"other:apiPrefix",					"/helpCase/v4",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"Cases",	"other:parentRepeatPath",			"/",											"other:parentSliced", "false",				"other:parentTable",				"CasesInternalNoteTimeline",	"other:repeatPath",						"/guidance/kbArticle/currentArticleData",	"other:supportLimitOffset",			"true",	"other:updateMethod",		"PATCH",			"other:isInsertable",				"false",				"other:isUpdateable",				"false",	"other:isDeletable",				"true"});
        // Delete-only, matching the other CasesInternalNoteTimeline grandchildren above.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Reads /questionnaireResponse/questionAnswerPair entries from the CasesInternalNoteTimeline table.","title", 						"CasesInternalNoteTimelineQuestionnaireResponseQuestionAnswerPair",						"other:apiPath",					"/cases/{ID}/internalNoteTimeline/{subresourceID}",		"other:apiPrefix",					"/helpCase/v4",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"Cases",	"other:parentRepeatPath",			"/",											"other:parentSliced",				"false",				"other:parentTable",				"CasesInternalNoteTimeline",	"other:repeatPath",						"/questionnaireResponse/questionAnswerPair",	"other:supportLimitOffset",			"true",				"other:updateMethod",				"PATCH",	"other:isInsertable",				"false",	"other:isUpdateable",				"false",						"other:isDeletable",				"true"});
        // Repeat-style child of Cases with read-only flags. The updateMethod pair is present, but
        // isUpdateable is still "false" here.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /labels entries from the Cases table.","title", 																														"CasesLabels",	"other:apiPath",	"/cases/{ID}",	"other:apiPrefix",	"/helpCase/v4",		"other:collectionOnly",	"false",	"other:isinternal",	"true",	"other:parentRepeatPath",	"/",	"other:parentSliced",	"false",	"other:parentTable",	"Cases",	"other:repeatPath",	"/labels",	"other:supportLimitOffset",	"true",		"other:updateMethod",				"PATCH",	"other:isInsertable",	"false",	"other:isUpdateable",	"false",	"other:isDeletable",	"false"});
        // repeatPath goes four levels deep into each case record.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores questionnaire response-and-answer pairings from satisfaction surveys that are associated with cases. This table facilitates sentiment analysis, service quality assessment, and operational improvements.","title", 										"CasesSatisfactionSurveyResultsQuestionnaireResponseQuestionAnswerPair",			"other:apiPath",	"/cases/{ID}",	"other:apiPrefix",	"/helpCase/v4",				"other:collectionOnly",	"false",	"other:isinternal",	"true",	"other:parentRepeatPath",	"/",	"other:parentSliced",	"false",	"other:parentTable",	"Cases",	"other:repeatPath",	"/satisfactionSurvey/results/questionnaireResponse/questionAnswerPair",	"other:supportLimitOffset",	"true",	"other:updateMethod",				"PATCH",	"other:isInsertable",	"false",	"other:isUpdateable",	"false",	"other:isDeletable",	"false"});
        // Reads the statuses that a case may move to, nested under "/status/availableStatuses".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /status/availableStatuses entries from the Cases table.","title", 																					"CasesStatusAvailableStatuses",	"other:apiPath",	"/cases/{ID}",	"other:apiPrefix",	"/helpCase/v4",		"other:collectionOnly",	"false",	"other:isinternal",	"true",	"other:parentRepeatPath",	"/",	"other:parentSliced",	"false",	"other:parentTable",	"Cases",	"other:repeatPath",	"/status/availableStatuses",	"other:supportLimitOffset",	"true",	"other:updateMethod",				"PATCH",	"other:isInsertable",	"false",	"other:isUpdateable",	"false",	"other:isDeletable",	"false"});
        // Parent of the substatuses child below.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "CaseStatusesGroupCaseStatusesValues",										"other:apiPath",		"/values/caseStatusesGroup/caseStatuses",											"other:apiPrefix",		"/helpCase/v4",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // Values child, same pattern as
        // CaseLabelCategoriesGroupCaseLabelCategoriesValuesCaseLabels.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /substatuses entries from the CaseStatusesGroupCaseStatusesValues table.","title", 										"CaseStatusesGroupCaseStatusesValuesSubstatuses",							"other:apiPath",					"/values/caseStatusesGroup/caseStatuses",		"other:apiPrefix",					"/helpCase/v4",						"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",											"other:parentSliced",				"false",				"other:parentTable",				"CaseStatusesGroupCaseStatusesValues",	"other:repeatPath",						"/substatuses",	"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",		"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Owner-style read-only child; parent of four grandchildren below.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains a chronological history of case-related events, comments, and interactions. This table supports auditability, collaboration, and case resolution tracking.","title", 																						"CasesTimeline",											"other:apiPath",					"/cases/{ID}/timeline/{subresourceID}",				"other:apiPrefix",					"/helpCase/v4",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"Cases",	"other:repeatPath",					"/",							"other:supportLimitOffset",			"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",					"other:isDeletable",				"false"});
        // Grandchild view keyed through CasesTimeline, with ownerTable still "Cases".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Tracks specific actions taken within a case timeline. This table captures operational workflows, resolution steps, and decision-making history for compliance and service monitoring.","title", 																"CasesTimelineActions",								"other:apiPath",					"/cases/{ID}/timeline/{subresourceID}",				"other:apiPrefix",					"/helpCase/v4",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"Cases",				"other:parentRepeatPath",				"/",	"other:parentSliced",				"false",	"other:parentTable",				"CasesTimeline",			"other:repeatPath",					"/actions",	"other:supportLimitOffset",					"true",	"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Read-only attachments under the timeline. The internal note attachments above are
        // writable.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Manages file attachments that are linked to case timelines. This table ensures that supporting documents, evidence, and references are available for audit trails and case validation.","title", 																				"CasesTimelineAttachments",								"other:apiPath",					"/cases/{ID}/timeline/{subresourceID}",								"other:apiPrefix",					"/helpCase/v4",										"other:collectionOnly",				"false",		"other:isinternal",					"true",		"other:ownerTable",					"Cases",				"other:parentRepeatPath",	"/",	"other:parentSliced",				"false",	"other:parentTable",				"CasesTimeline",	"other:repeatPath",					"/attachments",					"other:supportLimitOffset",					"true",	"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same guidance repeatPath as the comment and internal note grandchildren.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Links knowledge-base article data to case timelines. This table enables agents and users to access relevant guidance materials and best practices for case resolution.","title", 																"CasesTimelineGuidanceKbArticleCurrentArticleData",		"other:apiPath",					"/cases/{ID}/timeline/{subresourceID}",			"other:apiPrefix",					"/helpCase/v4",			"other:collectionOnly",	"false",	"other:isinternal",					"true",		"other:ownerTable",					"Cases",	"other:parentRepeatPath",			"/",											"other:parentSliced",				"false",				"other:parentTable",				"CasesTimeline",	"other:repeatPath",						"/guidance/kbArticle/currentArticleData",	"other:supportLimitOffset",							"true",	"other:isInsertable",				"false",	"other:isUpdateable", "false",									"other:isDeletable",				"false"});
        // Same layout as the other timeline grandchildren, written with single spaces; only the
        // order of pairs within each array matters, not the whitespace.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Records responses to questionnaires that are embedded in case timelines. This table enables structured data collection, survey analytics, and process optimization.","title", 											"CasesTimelineQuestionnaireResponseQuestionAnswerPair",	"other:apiPath",					"/cases/{ID}/timeline/{subresourceID}",			"other:apiPrefix",					"/helpCase/v4", "other:collectionOnly", "false",							"other:isinternal", "true", "other:ownerTable",					"Cases", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "CasesTimeline", "other:repeatPath", "/questionnaireResponse/questionAnswerPair", "other:supportLimitOffset", "true", "other:isInsertable", 		"false", "other:isUpdateable", "false", "other:isDeletable",				"false"});
        // Top-level read-only view under "/helpCase/v4".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Generates a list of suggested cases based on the case type. This table uses historical data, user behavior, and system intelligence to improve case-resolution efficiency.","title", 																												"CaseSuggestions",									"other:apiPath",					"/caseSuggestions/{ID}",		"other:apiPrefix",					"/helpCase/v4",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",			"/",					"other:supportLimitOffset",					"true",	"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Case types and external links
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores definitions of different case types that are available to a worker. This table facilitates categorization of requests, issue tracking, and workflow automation.","title", 																											"CaseTypes",									"other:apiPath",				"/caseTypes/{ID}",			"other:apiPrefix",						"/helpCase/v4",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",					"other:isInsertable",				"false",						"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // Only child of CaseTypes; repeatPath "/externalLink".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Maintains external links associated with case types. This table provides users with quick access to related policies, third-party documentation, or supplementary resources.","title", "CaseTypesExternalLink",	"other:apiPath",	"/caseTypes/{ID}",	"other:apiPrefix",	"/helpCase/v4",		"other:collectionOnly",	"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",								"other:parentSliced",				"false",					"other:parentTable",				"CaseTypes",	"other:repeatPath",					"/externalLink",	"other:supportLimitOffset",					"true",	"other:isInsertable",				"false",				"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Common reference values
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores OAuth client authentication details for OCFR clients. This table ensures secure access, identity validation, and compliance with API security protocols.","title", 																						"ClientDetails",									"other:apiPath",					"/clientDetails/{ID}",			"other:apiPrefix",					"/oAuthClient/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"false",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Values entries under "/values/common/..." draw on several prefixes, here
        // "/helpArticle/v1". The common path alone does not decide the prefix.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains predefined audience segment values. This table supportstargeted communications, access control configurations, and data filtering for different business needs.","title", 																															"CommonAudiencesValues",									"other:apiPath",					"/values/common/audiences",			"other:apiPrefix",					"/helpArticle/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Start of the block of "/projects/v1" common values. Each entry differs only in title,
        // desc and the final path segment.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores a list of predefined company values. This table enables standardization in reporting, financial transactions, and business entity relationships.","title", 																														"CommonCompaniesValues",									"other:apiPath",					"/values/common/companies",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Uses "/recruiting/v4" despite sitting among "/projects/v1" common values.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Maintains a list of recognized country values that are used for location-based configurations, global compliance tracking, and regional business operations.","title", 																													"CommonCountriesValues",									"other:apiPath",					"/values/common/countries",			"other:apiPrefix",					"/recruiting/v4",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as CommonCompaniesValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains a standardized list of currency values. This table ensures consistency in financial transactions, exchange rate applications, and multi-currency reporting.","title", 																															"CommonCurrenciesValues",									"other:apiPath",					"/values/common/currencies",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as CommonCompaniesValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores customer-related values. This table enables structured customer categorization, customer relationship management (CRM) integrations, and sales process standardization.","title", 																														"CommonCustomersValues",									"other:apiPath",					"/values/common/customers",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as CommonCompaniesValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Defines standard group values that are used across the system. This table supports team structures, role-based access controls, and organizational unit classifications.","title", 																													"CommonGroupsValues",									"other:apiPath",					"/values/common/groups",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as CommonCompaniesValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Maintains predefined hierarchical structures that are used in organizational reporting, management workflows, and data aggregation across business units.","title", 																													"CommonHierarchiesValues",									"other:apiPath",					"/values/common/hierarchies",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as CommonCompaniesValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains predefined importance rating values. This table enables prioritization of tasks, cases, risks, and business decisions within workflows.","title", 																														"CommonImportanceRatingsValues",									"other:apiPath",					"/values/common/importanceRatings",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as CommonCompaniesValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores optional hierarchy values that are used for structuring flexible organizational models, financial roll-ups, and reporting structures.","title", 																														"CommonOptionalHierarchiesValues",									"other:apiPath",					"/values/common/optionalHierarchies",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as CommonCompaniesValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Tracks predefined owner values that are used for data ownership assignment, accountability tracking, and workflow approval structures.","title", 																															"CommonOwnersValues",									"other:apiPath",					"/values/common/owners",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // The path segment is "commonPhone", not "common", and the prefix is "/person/v4".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores a list of country phone codes. This table supports global telecommunication standards, contact validation, and regional calling rules.","title", 																														"CommonPhoneCountryPhoneCodesValues",									"other:apiPath",					"/values/commonPhone/countryPhoneCodes",			"other:apiPrefix",					"/person/v4",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Second commonPhone values entry.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Defines phone-device type values (for example, mobile, landline, and VoIP). This table ensures proper classification and validation of contact information.","title", 																													"CommonPhonePhoneDeviceTypesValues",									"other:apiPath",					"/values/commonPhone/phoneDeviceTypes",			"other:apiPrefix",					"/person/v4",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Back to the "/projects/v1" common values.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains predefined priority values for tasks, cases, and workflows. This table enables structured triage, service level agreement (SLA) enforcement, and workload management.","title", 																														"CommonPrioritiesValues",									"other:apiPath",					"/values/common/priorities",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as CommonCompaniesValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores predefined project dependency values. This table facilitates project management, task sequencing, and impact analysis across multiple initiatives.","title", 																												"CommonProjectDependenciesValues",									"other:apiPath",					"/values/common/projectDependencies",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as CommonCompaniesValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores predefined project state values. This table allows categorization of project progress such as 'Planned,' 'In Progress,' or 'Completed' for reporting and tracking.","title", 																													"CommonProjectStatesValues",									"other:apiPath",					"/values/common/projectStates",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as CommonCompaniesValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains a list of standardized project values. This table supports project categorization, financial tracking, and portfolio management.","title", 																												"CommonProjectsValues",									"other:apiPath",					"/values/common/projects",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as CommonCompaniesValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Defines standardized risk-level values. This table enables risk assessment, compliance tracking, and decision-making in business processes.","title", 																													"CommonRiskLevelsValues",									"other:apiPath",					"/values/common/riskLevels",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as CommonCompaniesValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Maintains predefined status values used across different workflows. This table ensures consistency in tracking task, case, or project progression.","title", 																														"CommonStatusesValues",									"other:apiPath",					"/values/common/statuses",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as CommonCompaniesValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores predefined success rating values that are used in performance evaluations, project assessments, and business process effectiveness analysis.","title", 																													"CommonSuccessRatingsValues",									"other:apiPath",					"/values/common/successRatings",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as CommonCompaniesValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains a list of worktags that are used for financial and operational tagging. This table enables classification of transactions, expenses, and projects.","title", 																													"CommonWorktagsValues",									"other:apiPath",					"/values/common/worktags",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Last of the "/projects/v1" common values.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Defines types of worktags that are available within the system. This table ensures standardized categorization for cost allocation, reporting, and business segmentation.","title", 																													"CommonWorktagTypesValues",									"other:apiPath",					"/values/common/worktagTypes",			"other:apiPrefix",					"/projects/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Help and learning configuration
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Retrieves tenant setup configurations that are related to Help Case Management. This table enables administrators to customize and control case handling processes.","title", 																						"Configuration",											"other:apiPath",				"/configuration/{ID}",			"other:apiPrefix",					"/helpCase/v4",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",					"other:isInsertable",				"false",					"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // Parent for both repeat-style children (contactPersons, languages and others) and an
        // owner-style child (ContentLessons).
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Retrieves a collection of learning content.","title", 																																		"Content",													"other:apiPath",				"/content/{ID}",			"other:apiPrefix",					"/learning/v1",												"other:collectionOnly",				"false",			"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",					"other:isInsertable",				"false",					"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // Repeat-style child of Content.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /contactPersons entries from the Content table.","title", 						"ContentContactPersons",									"other:apiPath",				"/content/{ID}",			"other:apiPrefix",					"/learning/v1",								"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",				"/",					"other:parentSliced",		"false",				"other:parentTable",				"Content",				"other:repeatPath",					"/contactPersons",		"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // Repeat-style child of Content.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /languages entries from the Content table.","title", 																			"ContentLanguages",										"other:apiPath",				"/content/{ID}",			"other:apiPrefix",					"/learning/v1",								"other:collectionOnly",				"false",			"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",			"false",				"other:parentTable",				"Content",	"other:repeatPath",					"/languages",		"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // Repeat-style child of Content.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /learningCatalogs entries from the Content table.","title", 																						"ContentLearningCatalogs",								"other:apiPath",				"/content/{ID}",			"other:apiPrefix",					"/learning/v1",						"other:collectionOnly",				"false",		"other:isinternal",					"true",			"other:parentRepeatPath",			"/",	"other:parentSliced",				"false","other:parentTable",				"Content",	"other:repeatPath",					"/learningCatalogs",	"other:supportLimitOffset",					"true",			"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Owner-style child addressed by {subresourceID}; the five grandchildren below name it as
        // parentTable.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Retrieves a collection of lessons for a learning content.","title", 																																		"ContentLessons",								"other:apiPath",				"/content/{ID}/lessons/{subresourceID}",			"other:apiPrefix",					"/learning/v1",						"other:collectionOnly",				"false",		"other:isinternal",					"true",			"other:ownerTable",							"Content",		"other:repeatPath",							"/",			"other:supportLimitOffset",					"true",					"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Grandchild: ownerTable "Content" and parentTable "ContentLessons" are both required.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /instructorLedData/gradingScheme entries from the ContentLessons table.","title", 																						"ContentLessonsInstructorLedDataGradingScheme",							"other:apiPath",				"/content/{ID}/lessons/{subresourceID}",			"other:apiPrefix",					"/learning/v1",						"other:collectionOnly",				"false",		"other:isinternal",					"true",			"other:ownerTable",							"Content",		"other:parentRepeatPath",					"/",	"other:parentSliced",				"false","other:parentTable",				"ContentLessons",	"other:repeatPath",					"/instructorLedData/gradingScheme",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Three-level repeatPath within each lesson.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /instructorLedData/inPersonLedData/existingLocation entries from the ContentLessons table.","title", 																																			"ContentLessonsInstructorLedDataInPersonLedDataExistingLocation",							"other:apiPath",				"/content/{ID}/lessons/{subresourceID}",			"other:apiPrefix",					"/learning/v1",						"other:collectionOnly",				"false",		"other:isinternal",					"true",			"other:ownerTable",							"Content",		"other:parentRepeatPath",					"/",	"other:parentSliced",				"false","other:parentTable",				"ContentLessons",	"other:repeatPath",									"/instructorLedData/inPersonLedData/existingLocation",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same grandchild layout, under "/instructorLedData/instructors".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /instructorLedData/instructors entries from the ContentLessons table.","title", 																						"ContentLessonsInstructorLedDataInstructors",							"other:apiPath",				"/content/{ID}/lessons/{subresourceID}",			"other:apiPrefix",					"/learning/v1",						"other:collectionOnly",				"false",		"other:isinternal",					"true",			"other:ownerTable",							"Content",		"other:parentRepeatPath",					"/",	"other:parentSliced",				"false","other:parentTable",				"ContentLessons",	"other:repeatPath",									"/instructorLedData/instructors",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same grandchild layout, under "/trainingActivityData/gradingScheme".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /trainingActivityData/gradingScheme entries from the ContentLessons table.","title", 																					"ContentLessonsTrainingActivityDataGradingScheme",						"other:apiPath",				"/content/{ID}/lessons/{subresourceID}",			"other:apiPrefix",					"/learning/v1",						"other:collectionOnly",				"false",		"other:isinternal",					"true",			"other:ownerTable",							"Content",		"other:parentRepeatPath",					"/",	"other:parentSliced",				"false","other:parentTable",				"ContentLessons",	"other:repeatPath",					"/trainingActivityData/gradingScheme",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same grandchild layout, under "/trainingActivityData/materials".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /trainingActivityData/materials entries from the ContentLessons table.","title", 																								"ContentLessonsTrainingActivityDataMaterials",							"other:apiPath",				"/content/{ID}/lessons/{subresourceID}",			"other:apiPrefix",					"/learning/v1",						"other:collectionOnly",				"false",		"other:isinternal",					"true",			"other:ownerTable",							"Content",		"other:parentRepeatPath",					"/",	"other:parentSliced",				"false","other:parentTable",				"ContentLessons",	"other:repeatPath",					"/trainingActivityData/materials",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Back to direct repeat-style children of Content.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /securityCategories entries from the Content table.","title", 																						"ContentSecurityCategories",								"other:apiPath",				"/content/{ID}",			"other:apiPrefix",					"/learning/v1",						"other:collectionOnly",				"false",		"other:isinternal",					"true",			"other:parentRepeatPath",			"/",	"other:parentSliced",				"false","other:parentTable",				"Content",	"other:repeatPath",					"/securityCategories",		"other:supportLimitOffset",					"true",	"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Repeat-style child of Content.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /skills entries from the Content table.","title", 																							"ContentSkills",										"other:apiPath",				"/content/{ID}",			"other:apiPrefix",					"/learning/v1",						"other:collectionOnly",				"false",		"other:isinternal",					"true",			"other:parentRepeatPath",			"/",	"other:parentSliced",				"false","other:parentTable",				"Content",	"other:repeatPath",					"/skills",		"other:supportLimitOffset",					"true",	"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Last Content child.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Reads /topics entries from the Content table.","title", 																							"ContentTopics",										"other:apiPath",				"/content/{ID}",			"other:apiPrefix",					"/learning/v1",						"other:collectionOnly",				"false",		"other:isinternal",					"true",			"other:parentRepeatPath",			"/",	"other:parentSliced",				"false","other:parentTable",				"Content",	"other:repeatPath",					"/topics",		"other:supportLimitOffset",					"true",	"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Values entries with a non-empty desc, under "/contractCompliance/v1".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Maintains compliance-related groupings of companies or hierarchical structures. This table ensures regulatory adherence and contract governance.","title", 																											"ContractComplianceGroupCompaniesOrHierarchiesValues",									"other:apiPath",					"/values/contractComplianceGroup/companiesOrHierarchies",			"other:apiPrefix",					"/contractCompliance/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Second contractCompliance values entry.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores predefined contract type groupings for compliance management. This table supports contract lifecycle tracking and legal adherence.","title", 																											"ContractComplianceGroupContractTypesValues",									"other:apiPath",					"/values/contractComplianceGroup/contractTypes",			"other:apiPrefix",					"/contractCompliance/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Country and locale reference data
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Retrieves standardized information about countries, including country codes, regional groupings, and regulatory requirements for global operations.","title", 																													"Countries",									"other:apiPath",					"/countries/{ID}",			"other:apiPrefix",					"/person/v4",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Owner-style child with collectionOnly "true" and no {subresourceID}, like
        // BusinessProcessTypesAttachmentCategories.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Defines allowed address components and their configurations for each country. This table ensures accurate address validation and formatting compliance.","title", 																															"CountriesAddressComponents",									"other:apiPath",					"/countries/{ID}/addressComponents",			"other:apiPrefix",					"/person/v4",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:ownerTable",					"Countries",	"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same layout as CountriesAddressComponents.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Maintains name component configurations for different countries. This table ensures proper formatting of personal and business names based on regional conventions.","title", 																															"CountriesNameComponents",									"other:apiPath",					"/countries/{ID}/nameComponents",			"other:apiPrefix",					"/person/v4",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:ownerTable",					"Countries",	"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // countryComponents values entries, under "/person/v4".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains predefined values for country-city relationships. This table supports regional mapping, tax jurisdiction tracking, and location-based services.","title", 																														"CountryComponentsCountryCityValues",									"other:apiPath",					"/values/countryComponents/countryCity",			"other:apiPrefix",					"/person/v4",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as the countryComponents entry above.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Defines country-region associations. This table ensures accurate mapping of administrative divisions such as states, provinces, and territories.","title", 																														"CountryComponentsCountryRegionValues",									"other:apiPath",					"/values/countryComponents/countryRegion",			"other:apiPrefix",					"/person/v4",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same shape as the countryComponents entry above.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores predefined country values. This table facilitates standardization in international transactions, compliance reporting, and address verification.","title", 																														"CountryComponentsCountryValues",									"other:apiPath",					"/values/countryComponents/country",			"other:apiPrefix",					"/person/v4",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Course catalog and scheduling
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains details about individual courses, including course descriptions, credits, prerequisites, and availability for academic offerings.","title", 																															"Courses",									"other:apiPath",					"/courses/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Courses children mix parentSliced "false" (this one) and "true" (the rest).
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Links courses to their respective academic units. This table supports departmental ownership, program alignment, and reporting on course distribution.","title", 																														"CoursesAcademicUnits",									"other:apiPath",					"/courses/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",		"other:parentTable",				"Courses",	"other:repeatPath",					"/academicUnits",	"other:supportLimitOffset",					"true",		"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Sliced child of Courses.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Defines the locations where a course is permitted to be offered. This table ensures compliance with institutional policies and facility availability.","title", 																														"CoursesAllowedLocations",									"other:apiPath",					"/courses/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"Courses",	"other:repeatPath",					"/allowedLocations",					"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Sliced child of Courses.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Associates courses with specific competencies. This table enables skills-based learning assessments and alignment with certification requirements.","title", 																																			"CoursesCompetencies",									"other:apiPath",					"/courses/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"Courses",	"other:repeatPath",					"/competencies",					"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",	"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // Parent of eight children; they must appear after it and reference this exact title.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains records of course sections, including scheduling details, instructor assignments, and enrolled student counts.","title", 																																													"CourseSections",									"other:apiPath",					"/courseSections/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		 "other:repeatPath",				"/",	"other:supportLimitOffset",				"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Unsliced child of CourseSections.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Defines campus locations where specific course sections are held. This table supports logistical planning and facility management.","title", 																														"CourseSectionsCampusLocations",									"other:apiPath",					"/courseSections/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",			"other:parentTable",				"CourseSections",	"other:repeatPath",					"/campusLocations",					"other:supportLimitOffset",					"true",									"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Sliced child of CourseSections.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Links course sections to associated competencies. This table tracks how individual sections contribute to competency-based education outcomes.","title", 																														"CourseSectionsCompetencies",									"other:apiPath",					"/courseSections/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",				"other:parentTable",				"CourseSections",	"other:repeatPath",					"/competencies",					"other:supportLimitOffset",					"true",									"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Sliced child of CourseSections.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores details about course section components, such as lectures, labs, and discussion groups. This table ensures complete scheduling and workload tracking.","title", 																														"CourseSectionsComponents",									"other:apiPath",					"/courseSections/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",				"other:parentTable",				"CourseSections",	"other:repeatPath",					"/components",					"other:supportLimitOffset",					"true",									"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Title and repeatPath are spelled the same way ("Instuctors" / "/instuctors"), so the two
        // stay consistent with each other.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Maintains instructor assignments for course sections. This table tracks faculty workload, teaching responsibilities, and student-instructor interactions.","title", 																														"CourseSectionsInstuctors",									"other:apiPath",					"/courseSections/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",				"other:parentTable",				"CourseSections",	"other:repeatPath",					"/instuctors",					"other:supportLimitOffset",					"true",									"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Sliced child of CourseSections.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Links course sections to expected learning outcomes. This table ensures alignment with accreditation standards and student assessment metrics.","title", 																														"CourseSectionsLearningOutcomes",									"other:apiPath",					"/courseSections/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",				"other:parentTable",				"CourseSections",	"other:repeatPath",					"/learningOutcomes",					"other:supportLimitOffset",					"true",									"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Unsliced child of CourseSections.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Associates course sections with the academic units that offer them. This table supports departmental resource allocation and reporting.","title", 																														"CourseSectionsOfferingAcademicUnits",									"other:apiPath",					"/courseSections/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",			"other:parentTable",				"CourseSections",	"other:repeatPath",					"/offeringAcademicUnits",					"other:supportLimitOffset",					"true",					"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Sliced child of CourseSections.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores keyword tags for course sections. This table enhances searchability and categorization for curriculum management.","title", 																														"CourseSectionsTags",									"other:apiPath",					"/courseSections/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",				"other:parentTable",				"CourseSections",	"other:repeatPath",					"/tags",					"other:supportLimitOffset",					"true",									"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Courses children resume after the CourseSections block. Entries here are grouped roughly
        // alphabetically, and that grouping is independent of the parent links.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Defines instructional formats for courses, such as online, in-person, or hybrid. This table supports flexible course-delivery models.","title", 																														"CoursesInstructionalFormats",									"other:apiPath",					"/courses/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"Courses",	"other:repeatPath",					"/instructionalFormats",					"other:supportLimitOffset",					"true",									"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Sliced child of Courses.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores learning outcomes that are associated with courses. This table ensures program objectives align with educational goals and accreditation requirements.","title", 																														"CoursesLearningOutcomes",									"other:apiPath",					"/courses/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"Courses",	"other:repeatPath",					"/learningOutcomes",					"other:supportLimitOffset",					"true",									"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Sliced child of Courses.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains keyword tags for courses. This table enables categorization and search optimization within course catalogs.","title", 																																"CoursesTags",									"other:apiPath",					"/courses/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"Courses",	"other:repeatPath",					"/tags",					"other:supportLimitOffset",					"true",									"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Sliced child of Courses.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Tracks typical periods in which courses are offered. This table supports scheduling, academic planning, and enrollment forecasting.","title", 																														"CoursesTypicalPeriodsOffered",									"other:apiPath",					"/courses/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"Courses",	"other:repeatPath",					"/typicalPeriodsOffered",					"other:supportLimitOffset",					"true",									"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Parent of the single child below.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores academic subjects, categorizing courses into subject areas for curriculum organization and program structuring.","title", 																																	"CourseSubjects",									"other:apiPath",					"/courseSubjects/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",			"/",	"other:supportLimitOffset",				"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Unsliced child of CourseSubjects.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Links course subjects to institutional academic units. This table ensures proper curriculum governance and reporting alignment.","title", 																														"CourseSubjectsInstitutionalAcademicUnits",									"other:apiPath",					"/courseSubjects/{ID}",			"other:apiPrefix",					"/studentCurriculum/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",			"other:parentTable",				"CourseSubjects",	"other:repeatPath",					"/institutionalAcademicUnits",					"other:supportLimitOffset",					"true",									"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Commercial and customer master data
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Maintains details about all currencies in the tenant, including currency codes, exchange rate configurations, and regional applicability.","title", 																																		"Currencies",									"other:apiPath",					"/currencies/{ID}",			"other:apiPrefix",					"/coreAccounting/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"false",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Parent for both an owner-style child (activities) and a repeat-style child (groups).
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains customer profile data, including contact details, purchase history, and account preferences for business operations and CRM integrations.",							"title", 																																			"Customers",									"other:apiPath",					"/customers/{ID}",			"other:apiPrefix",					"/customerAccounts/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Its prefix "/common/v1" differs from the owner's "/customerAccounts/v1". The prefix
        // comes from each entry's own pair and is not inherited.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Tracks activities that are associated with customers, such as transactions, interactions, and engagement metrics. This table supports customer relationship management.","title", 																														"CustomersActivities",									"other:apiPath",					"/customers/{ID}/activities/{subresourceID}",			"other:apiPrefix",					"/common/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"Customers",	"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Repeat-style child of Customers.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Associates customers with predefined groups. This table enables segmentation for targeted marketing, account management, and service-level differentiation.","title", 																																"CustomersGroups",									"other:apiPath",					"/customers/{ID}",			"other:apiPrefix",					"/customerAccounts/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",			"other:parentTable",				"Customers",	"other:repeatPath",					"/groups",					"other:supportLimitOffset",					"true",									"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Data sources metadata
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Provides access to data sources and their associated primary business objects within Workday, facilitating the execution of Workday Query Language (WQL) queries. This table allows users to extract structured data for reporting and analysis.","title", 																													"DataSources",									"other:apiPath",					"/dataSources/{ID}",		"other:apiPrefix",					"/wql/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Owner-style child; parent of the two parameter grandchildren.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains filter criteria for data sources, allowing users to retrieve specific subsets of data based on predefined conditions.","title", 																																			"DataSourcesDataSourceFilters",									"other:apiPath",					"/dataSources/{ID}/dataSourceFilters/{subresourceID}",			"other:apiPrefix",					"/wql/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"DataSources",	"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Grandchild carrying ownerTable "DataSources" and parentTable
        // "DataSourcesDataSourceFilters".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores optional filter parameters for data sources, providing additional flexibility when querying specific datasets. This table enables customization of data retrieval conditions.","title", 																														"DataSourcesDataSourceFiltersOptionalParameters",									"other:apiPath",					"/dataSources/{ID}/dataSourceFilters/{subresourceID}",			"other:apiPrefix",					"/wql/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"DataSources",	"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",			"other:parentTable",				"DataSourcesDataSourceFilters",			"other:repeatPath",					"/optionalParameters",												"other:supportLimitOffset",					"true",			"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same layout as the optionalParameters grandchild.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Maintains required parameters for data source filters, ensuring the necessary criteria are met when querying data. This table defines the mandatory conditions for filtering data sources effectively.","title", 																												"DataSourcesDataSourceFiltersRequiredParameters",									"other:apiPath",					"/dataSources/{ID}/dataSourceFilters/{subresourceID}",			"other:apiPrefix",					"/wql/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"DataSources",	"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",			"other:parentTable",				"DataSourcesDataSourceFilters",			"other:repeatPath",					"/requiredParameters",												"other:supportLimitOffset",					"true",			"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Owner-style child addressed by {subresourceID}.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Lists available fields within data sources, along with their associated business objects. Users can retrieve detailed metadata about each field, including access control restrictions based on security settings.","title", 																		"DataSourcesFields",									"other:apiPath",					"/dataSources/{ID}/fields/{subresourceID}",			"other:apiPrefix",					"/wql/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",			"other:ownerTable",							"DataSources",		"other:repeatPath",							"/",														"other:supportLimitOffset",					"true",					"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Repeat-style sliced child of DataSources.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains optional parameters applicable to data sources, allowing users to refine queries and customize data retrieval criteria. These parameters provide additional flexibility in reporting.","title", 																															"DataSourcesOptionalParameters",									"other:apiPath",					"/dataSources/{ID}",			"other:apiPrefix",					"/wql/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",				"other:parentTable",				"DataSources",	"other:repeatPath",					"/optionalParameters",				"other:supportLimitOffset",					"true",									"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Repeat-style sliced child of DataSources.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores required parameters for data sources, defining essential constraints that must be met when retrieving data from Workday's database. These parameters enforce structured query execution.","title", 																														"DataSourcesRequiredParameters",									"other:apiPath",					"/dataSources/{ID}",			"other:apiPrefix",					"/wql/v1",									"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",				"other:parentTable",				"DataSources",	"other:repeatPath",					"/requiredParameters",				"other:supportLimitOffset",					"true",									"other:isInsertable",				"false",	"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Fully writable TABLE that uses "PUT" rather than "PATCH" as its update method. Its
        // children below also all use PUT.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Stores metadata definitions for custom objects within Workday, detailing their attributes, structure, and relationships. This table provides foundational information for managing custom object schemas.","title", 																													"Definitions",									"other:apiPath",					"/definitions/{ID}",			"other:apiPrefix",					"/customObjectDefinition/v1",							"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",		"other:supportLimitOffset",					"true",		"other:updateMethod",		"PUT",		"other:isInsertable",				"true",					"other:isUpdateable",				"true",					"other:isDeletable",				"true"});
        // Owner-style child, fully writable with PUT.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Contains predefined condition rules associated with custom object definitions. These rules dictate how data should be validated or processed within a custom object framework.","title", 																											"DefinitionsConditionRules",									"other:apiPath",					"/definitions/{ID}/conditionRules/{subresourceID}",			"other:apiPrefix",					"/customObjectDefinition/v1",							"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"Definitions",	"other:repeatPath",					"/",			"other:supportLimitOffset",					"true",				"other:updateMethod",		"PUT",		"other:isInsertable",				"true",					"other:isUpdateable",				"true",			"other:isDeletable",				"true"});
        // Owner-style child that is also parentTable for the five field grandchildren below.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Defines individual fields within custom objects, outlining their properties, data types, and relationships. This table serves as a reference for understanding the structure of custom objects.","title", 																														"DefinitionsFields",									"other:apiPath",					"/definitions/{ID}/fields/{subresourceID}",			"other:apiPrefix",					"/customObjectDefinition/v1",							"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"Definitions",	"other:repeatPath",					"/",			"other:supportLimitOffset",					"true",				"other:updateMethod",		"PUT",		"other:isInsertable",				"true",					"other:isUpdateable",				"true",			"other:isDeletable",				"true"});
        // Writable grandchild, which needs both ownerTable and parentTable.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Tracks authorized usages for fields within custom object definitions. This ensures that fields are utilized in accordance with predefined security and access policies.","title", 																														"DefinitionsFieldsAuthorizedUsages",									"other:apiPath",					"/definitions/{ID}/fields/{subresourceID}",			"other:apiPrefix",					"/customObjectDefinition/v1",							"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"Definitions",	"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",			"other:parentTable",				"DefinitionsFields",		"other:repeatPath",			"/authorizedUsages",												"other:supportLimitOffset",					"true",		"other:updateMethod",		"PUT",		"other:isInsertable",				"true",					"other:isUpdateable",				"true",			"other:isDeletable",				"true"});
        // Writable grandchild, same layout as DefinitionsFieldsAuthorizedUsages.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Categorizes fields within custom object definitions, helping users organize and classify data attributes based on functional groupings or business needs.","title", 																														"DefinitionsFieldsCategories",									"other:apiPath",					"/definitions/{ID}/fields/{subresourceID}",			"other:apiPrefix",					"/customObjectDefinition/v1",							"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"Definitions",	"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",			"other:parentTable",				"DefinitionsFields",		"other:repeatPath",			"/categories",														"other:supportLimitOffset",					"true",		"other:updateMethod",		"PUT",		"other:isInsertable",				"true",					"other:isUpdateable",				"true",			"other:isDeletable",				"true"});
        // Writable grandchild, same layout as DefinitionsFieldsAuthorizedUsages.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Stores display preferences and UI rendering configurations for fields in custom object definitions. This table dictates how fields appear in Workday interfaces.","title", 																														"DefinitionsFieldsDisplayOptions",									"other:apiPath",					"/definitions/{ID}/fields/{subresourceID}",			"other:apiPrefix",					"/customObjectDefinition/v1",							"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"Definitions",	"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",			"other:parentTable",				"DefinitionsFields",		"other:repeatPath",			"/displayOptions",													"other:supportLimitOffset",					"true",		"other:updateMethod",		"PUT",		"other:isInsertable",				"true",					"other:isUpdateable",				"true",			"other:isDeletable",				"true"});
        // Writable grandchild, same layout as DefinitionsFieldsAuthorizedUsages.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Contains prompt settings for fields within custom objects, providing context-sensitive guidance to users when entering or selecting data.","title", 																														"DefinitionsFieldsPrompts",									"other:apiPath",					"/definitions/{ID}/fields/{subresourceID}",			"other:apiPrefix",					"/customObjectDefinition/v1",							"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"Definitions",	"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",			"other:parentTable",				"DefinitionsFields",		"other:repeatPath",			"/prompts",															"other:supportLimitOffset",					"true",		"other:updateMethod",		"PUT",		"other:isInsertable",				"true",					"other:isUpdateable",				"true",			"other:isDeletable",				"true"});
        // Writable grandchild, same layout as DefinitionsFieldsAuthorizedUsages.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Defines validation rules for fields in custom objects, ensuring data integrity by enforcing constraints such as format checks, value ranges, and mandatory requirements.","title", 																														"DefinitionsFieldsValidations",									"other:apiPath",					"/definitions/{ID}/fields/{subresourceID}",			"other:apiPrefix",					"/customObjectDefinition/v1",							"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"Definitions",	"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",			"other:parentTable",				"DefinitionsFields",		"other:repeatPath",			"/validations",														"other:supportLimitOffset",					"true",		"other:updateMethod",		"PUT",		"other:isInsertable",				"true",					"other:isUpdateable",				"true",			"other:isDeletable",				"true"});
        // Owner-style writable child addressed by {subresourceID}.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Stores validation rules applicable to custom object definitions, governing how data is verified and ensuring compliance with business rules.","title", 																																"DefinitionsValidations",									"other:apiPath",					"/definitions/{ID}/validations/{subresourceID}",			"other:apiPrefix",					"/customObjectDefinition/v1",							"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"Definitions",	"other:repeatPath",					"/",			"other:supportLimitOffset",					"true",				"other:updateMethod",		"PUT",		"other:isInsertable",				"true",					"other:isUpdateable",				"true",			"other:isDeletable",				"true"});
        // Educational credentials and effective changes
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Maintains records of educational qualifications, including degrees, certifications, and academic achievements, for workers within Workday. This table is used for background verification and workforce planning.","title", 																																"EducationalCredentials",									"other:apiPath",					"/educationalCredentials/{ID}",			"other:apiPrefix",					"/studentAcademicFoundation/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Insert-only TABLE with supportLimitOffset "false". Every child below repeats that
        // "false" and also sets parentSliced "true".
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Tracks effective change data related to organizations and workers, providing insights into historical and upcoming changes in employment, organizational structure, and worker attributes.","title", 																														"EffectiveChanges",									"other:apiPath",					"/effectiveChanges/{ID}",			"other:apiPrefix",					"/globalPayroll/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"false",				"other:isInsertable",				"true",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // The only read-only view among the EffectiveChanges children except
        // RequestCriteriaWorkers.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores specific field-based inclusion criteria for filtering effective change data, enabling users to retrieve only the most relevant updates based on predefined conditions.","title", 																														"EffectiveChangesRequestCriteriaFieldsOnlyInclude",									"other:apiPath",					"/effectiveChanges/{ID}",			"other:apiPrefix",					"/globalPayroll/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"EffectiveChanges",	"other:repeatPath",					"/requestCriteria/fields/onlyInclude",					"other:supportLimitOffset",					"false",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Insertable child. Its repeatPath lives under "/requestCriteria", the part of the record
        // that is sent with an insert.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Defines organization-based filtering criteria for effective change data, allowing users to query modifications related to specific organizational entities.","title", 																														"EffectiveChangesRequestCriteriaOrganizations",									"other:apiPath",					"/effectiveChanges/{ID}",			"other:apiPrefix",					"/globalPayroll/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"EffectiveChanges",	"other:repeatPath",					"/requestCriteria/organizations",					"other:supportLimitOffset",					"false",				"other:isInsertable",				"true",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Insertable child under "/requestCriteria/responseFilter".
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Specifies additional name types to be included in response filtering when querying effective change data, ensuring comprehensive retrieval of name-related updates.","title", 																														"EffectiveChangesRequestCriteriaResponseFilterAdditionalNameTypes",									"other:apiPath",					"/effectiveChanges/{ID}",			"other:apiPrefix",					"/globalPayroll/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"EffectiveChanges",	"other:repeatPath",					"/requestCriteria/responseFilter/additionalNameTypes",					"other:supportLimitOffset",					"false",				"other:isInsertable",				"true",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Insertable child under "/requestCriteria/responseFilter".
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Stores role-based filtering criteria for effective change data, ensuring that changes affecting specific organizational roles are retrieved accurately.","title", 																														"EffectiveChangesRequestCriteriaResponseFilterOrganizationRoles",									"other:apiPath",					"/effectiveChanges/{ID}",			"other:apiPrefix",					"/globalPayroll/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"EffectiveChanges",	"other:repeatPath",					"/requestCriteria/responseFilter/organizationRoles",					"other:supportLimitOffset",					"false",				"other:isInsertable",				"true",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Insertable child under "/requestCriteria/responseFilter".
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Defines filters based on organization types for refining effective change queries, enabling users to segment data retrieval according to business units, departments, or other classifications.","title", 																														"EffectiveChangesRequestCriteriaResponseFilterOrganizationTypes",									"other:apiPath",					"/effectiveChanges/{ID}",			"other:apiPrefix",					"/globalPayroll/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"EffectiveChanges",	"other:repeatPath",					"/requestCriteria/responseFilter/organizationTypes",					"other:supportLimitOffset",					"false",				"other:isInsertable",				"true",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Insertable child under "/requestCriteria/responseFilter".
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Maintains filtering rules for payment elections in the effective change dataset, ensuring that financial and compensation-related modifications are accurately captured.","title", 																														"EffectiveChangesRequestCriteriaResponseFilterPaymentElectionRules",									"other:apiPath",					"/effectiveChanges/{ID}",			"other:apiPrefix",					"/globalPayroll/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"EffectiveChanges",	"other:repeatPath",					"/requestCriteria/responseFilter/paymentElectionRules",					"other:supportLimitOffset",					"false",				"other:isInsertable",				"true",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Insertable child under "/requestCriteria".
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Stores override criteria for workers in effective change queries, allowing exceptions or special conditions to be applied when retrieving worker-related changes.","title", 																														"EffectiveChangesRequestCriteriaWorkerOverrides",									"other:apiPath",					"/effectiveChanges/{ID}",			"other:apiPrefix",					"/globalPayroll/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"EffectiveChanges",	"other:repeatPath",					"/requestCriteria/workerOverrides",					"other:supportLimitOffset",					"false",				"other:isInsertable",				"true",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Read-only, unlike the other requestCriteria children.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Defines worker-based filtering criteria for effective change data, enabling targeted retrieval of employee updates based on predefined selection parameters.","title", 																														"EffectiveChangesRequestCriteriaWorkers",									"other:apiPath",					"/effectiveChanges/{ID}",			"other:apiPrefix",					"/globalPayroll/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"EffectiveChanges",	"other:repeatPath",					"/requestCriteria/workers",					"other:supportLimitOffset",					"false",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Insertable child under "/responseData" rather than "/requestCriteria".
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Contains response data documents generated from effective change queries, providing structured outputs for reporting, auditing, and compliance purposes.","title", 																														"EffectiveChangesResponseDataDocuments",									"other:apiPath",					"/effectiveChanges/{ID}",			"other:apiPrefix",					"/globalPayroll/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"EffectiveChanges",	"other:repeatPath",					"/responseData/documents",					"other:supportLimitOffset",					"false",				"other:isInsertable",				"true",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Time entry configuration
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "EnterTimeByTypeTimeTypeNestedValues",										"other:apiPath",		"/values/enterTimeByType/timeTypeNested",											"other:apiPrefix",		"/timeTracking/v5",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // Accounting and event integrations
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Retrieves details about ledger accounts and their associated worktags based on predefined account posting rules, ensuring accurate financial tracking and reporting.","title", 																							"EvaluateAccountPostingRules",									"other:apiPath",					"/evaluateAccountPostingRules",			"other:apiPrefix",					"/coreAccounting/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"false",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Child of a collectionOnly parent; it copies collectionOnly "true" and supportLimitOffset
        // "false".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores resulting worktags derived from evaluated account posting rules, linking financial transactions to specific business dimensions for precise reporting.","title", 																												"EvaluateAccountPostingRulesResultingWorktags",									"other:apiPath",					"/evaluateAccountPostingRules",			"other:apiPrefix",					"/coreAccounting/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",			"other:parentTable",				"EvaluateAccountPostingRules",	"other:repeatPath",					"/resultingWorktags",					"other:supportLimitOffset",					"false",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Insert-only TABLE without limit/offset support.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Manages vendor response data within an event-driven integration process, ensuring seamless updates after third-party payroll processing is completed.","title", 																						"EventDrivenIntegrationVendorResponse",									"other:apiPath",					"/eventDrivenIntegrationVendorResponse/{ID}",			"other:apiPrefix",					"/globalPayroll/v1",			"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"false",				"other:isInsertable",				"true",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Insertable sliced child; repeatPath goes two levels into the error set.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Stores error messages related to vendor responses in event-driven integrations, aiding in troubleshooting and process optimization.","title",																												"EventDrivenIntegrationVendorResponseErrorMessageSetErrors",									"other:apiPath",					"/eventDrivenIntegrationVendorResponse/{ID}",			"other:apiPrefix",					"/globalPayroll/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"true",			"other:parentTable",				"EventDrivenIntegrationVendorResponse",	"other:repeatPath",					"/errorMessageSet/errors",					"other:supportLimitOffset",					"false",				"other:isInsertable",				"true",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Business process events and attachments
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Tracks business process events within Workday, including key workflows, approvals, and operational milestones, providing a comprehensive audit trail of activities.","title", 																														"Events",									"other:apiPath",					"/events/{ID}",			"other:apiPrefix",					"/businessProcess/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Owner-style collection child: {ID} only, with collectionOnly "true".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains document and file attachments associated with business process events, enabling users to access supporting documentation directly within Workday workflows.","title",																				"EventsAttachments",									"other:apiPath",					"/events/{ID}/attachments",			"other:apiPrefix",					"/businessProcess/v1",				"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:ownerTable",					"Events",	"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Owner-style collection child, same layout as EventsAttachments.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores user comments linked to business process events, facilitating collaboration and decision-making through contextual feedback.","title",																															"EventsComments",									"other:apiPath",					"/events/{ID}/comments",			"other:apiPrefix",					"/businessProcess/v1",				"other:collectionOnly",			"true",					"other:isinternal",					"true",		"other:ownerTable",					"Events",	"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Owner-style collection child; parent of the two grandchildren below.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Logs completed steps within business process events, ensuring visibility into workflow progress and operational status tracking.","title",																																"EventsCompletedSteps",									"other:apiPath",					"/events/{ID}/completedSteps",			"other:apiPrefix",					"/businessProcess/v1",			"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:ownerTable",					"Events",	"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Grandchild with both ownerTable "Events" and parentTable "EventsCompletedSteps".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Tracks individuals awaiting specific actions within completed business process steps, helping manage task assignments and approvals.","title",																															"EventsCompletedStepsAwaitingPersons",									"other:apiPath",					"/events/{ID}/completedSteps",			"other:apiPrefix",					"/businessProcess/v1",			"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:ownerTable",					"Events",	"other:parentRepeatPath",			"/",			"other:parentSliced",				"false",				"other:parentTable",				"EventsCompletedSteps",	"other:repeatPath",					"/awaitingPersons",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Grandchild, same layout as EventsCompletedStepsAwaitingPersons.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores comments related to completed business process steps, providing insights into workflow decisions and rationale.","title",																																				"EventsCompletedStepsComments",									"other:apiPath",					"/events/{ID}/completedSteps",			"other:apiPrefix",					"/businessProcess/v1",			"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:ownerTable",					"Events",	"other:parentRepeatPath",			"/",			"other:parentSliced",				"false",				"other:parentTable",				"EventsCompletedSteps",	"other:repeatPath",					"/comments",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Owner-style collection child; parent of the grandchild below.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Monitors ongoing steps within business process events, allowing users to track in-progress activities and pending actions.","title",																																					"EventsInProgressSteps",									"other:apiPath",					"/events/{ID}/inProgressSteps",			"other:apiPrefix",					"/businessProcess/v1",			"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:ownerTable",					"Events",	"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Grandchild of EventsInProgressSteps.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Identifies persons awaiting responses or approvals in active business process steps, enhancing workflow transparency.","title",																																							"EventsInProgressStepsAwaitingPersons",									"other:apiPath",					"/events/{ID}/inProgressSteps",			"other:apiPrefix",					"/businessProcess/v1",			"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:ownerTable",					"Events",	"other:parentRepeatPath",			"/",			"other:parentSliced",				"false",				"other:parentTable",				"EventsInProgressSteps",	"other:repeatPath",					"/awaitingPersons",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Owner-style collection child; parent of the grandchild below.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Lists outstanding steps for business process events, helping users prioritize and complete pending tasks.","title",																																																"EventsRemainingSteps",									"other:apiPath",					"/events/{ID}/remainingSteps",			"other:apiPrefix",					"/businessProcess/v1",			"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:ownerTable",					"Events",	"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Grandchild of EventsRemainingSteps.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Categorizes remaining business process steps into groups for better organization and process tracking.","title",																																																	"EventsRemainingStepsGroups",									"other:apiPath",					"/events/{ID}/remainingSteps",			"other:apiPrefix",					"/businessProcess/v1",			"other:collectionOnly",				"true",				"other:isinternal",					"true",		"other:ownerTable",					"Events",	"other:parentRepeatPath",			"/",			"other:parentSliced",				"false",				"other:parentTable",				"EventsRemainingSteps",	"other:repeatPath",					"/groups",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Repeat-style child of Events, reusing the parent's apiPath rather than an owner path.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Tracks sub-processes within business process events, offering a hierarchical view of dependent workflows.","title",																																																					"EventsSubBusinessProcesses",									"other:apiPath",					"/events/{ID}",			"other:apiPrefix",					"/businessProcess/v1",										"other:collectionOnly",			"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",			"other:parentTable",				"Events",	"other:repeatPath",					"/subBusinessProcesses",				"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Top-level parent of the two children below.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores detailed information about individual steps in business process events, including assigned users, timestamps, and completion status.","title",																																									"EventSteps",									"other:apiPath",					"/eventSteps/{ID}",			"other:apiPrefix",					"/businessProcess/v1",										"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",			"/",	"other:supportLimitOffset",				"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Repeat-style child of EventSteps.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Identifies individuals responsible for pending actions in event steps, ensuring accountability in process execution.","title",																																																"EventStepsAwaitingPersons",									"other:apiPath",					"/eventSteps/{ID}",					"other:apiPrefix",					"/businessProcess/v1",						"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",					"other:parentSliced",				"false",				"other:parentTable",				"EventSteps",		"other:repeatPath",					"/awaitingPersons",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Repeat-style child of EventSteps.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Logs comments for business process event steps, providing context and justification for actions taken.","title",																																																						"EventStepsComments",									"other:apiPath",					"/eventSteps/{ID}",					"other:apiPrefix",					"/businessProcess/v1",										"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",					"other:parentSliced",				"false",				"other:parentTable",				"EventSteps",		"other:repeatPath",					"/comments",				"other:supportLimitOffset",					"true",			"other:isInsertable",				"false",				"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Expense management
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Stores individual Quick Expense entries, detailing cost, category, and payment information for employee reimbursements and financial reporting.","title",																																													"ExpenseEntries",									"other:apiPath",				"/entries/{ID}",			"other:apiPrefix",					"/expense/v1",										"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:updateMethod",		"PATCH",	"other:isInsertable",				"true",				"other:isUpdateable",				"true",			"other:isDeletable",				"true"});
        // A writable repeat-style child. It must keep the same updateMethod ("PATCH") as its
        // parent ExpenseEntries.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Retrieves attachment records linked to expense entries, providing access to receipts, invoices, and other supporting documents submitted with expenses.","title",																																							"ExpenseEntriesAttachments",									"other:apiPath",					"/entries/{ID}",			"other:apiPrefix",					"/expense/v1",										"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",	"other:parentSliced",				"false",			"other:parentTable",				"ExpenseEntries",	"other:repeatPath",					"/attachments",				"other:supportLimitOffset",					"true",			"other:updateMethod",		"PATCH",	"other:isInsertable",				"true",				"other:isUpdateable",				"true",			"other:isDeletable",				"true"});
        // Read-only view under "/expense/v1".
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains detailed information about individual expense items, including descriptions, categories, amounts, and associated metadata for financial tracking and reporting.","title",																																									"ExpenseItems",									"other:apiPath",				"/expenseItems/{ID}",			"other:apiPrefix",					"/expense/v1",										"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",				"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // Insert-only TABLE; no updateMethod pair is given because isUpdateable is "false".
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Stores and retrieves structured data for expense reports, including employee submissions, approval status, total amounts, and attached supporting documentation.","title",																																									"ExpenseReports",									"other:apiPath",				"/reports/{ID}",			"other:apiPrefix",					"/expense/v1",										"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"true",					"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // Help cases, creators, and external records
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Retrieves a collection of external contact details.","title", 																						"ExternalCreators",											"other:apiPath",				"/externalCreators/{ID}",			"other:apiPrefix",					"/helpCase/v4",								"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",		"other:supportLimitOffset",					"true",					"other:isInsertable",				"true",					"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // Values entry under "/helpCase/v4" with a non-empty desc.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores source reference data for externally linked records, providing context and traceability for integrations and data imports.","title",																																									"ExternalRecordsSourceValues",									"other:apiPath",				"/values/externalRecords/source",			"other:apiPrefix",					"/helpCase/v4",						"other:collectionOnly",				"true",					"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Performance, feedback, and custom field types
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Manages a collection of active feedback badges available in the system, which can be awarded to employees for recognition and performance evaluations.","title",																																						"FeedbackBadges",									"other:apiPath",				"/feedbackBadges/{ID}",			"other:apiPrefix",					"/performanceEnablement/v5",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",		"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",					"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // apiPath has leading spaces only in the surrounding whitespace, not inside the string
        // literal.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Contains feedback records provided for specific workers, including details about performance, strengths, and areas for improvement.","title",																																									"FeedbackOnWorkerFeedbackOnWorkerValues",									"other:apiPath",		    "/values/feedbackOnWorker/feedbackOnWorker",			"other:apiPrefix",					"/performanceEnablement/v5",				"other:collectionOnly",				"true",					"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",					"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same values layout as FeedbackOnWorkerFeedbackOnWorkerValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores information about individuals who respond to feedback requests, ensuring traceability and accountability in feedback collection.","title",																																											"FeedbackResponderFeedbackResponderValues",									"other:apiPath",		    "/values/feedbackResponder/feedbackResponder",			"other:apiPrefix",					"/performanceEnablement/v5",				"other:collectionOnly",				"true",					"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",					"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Same values layout as FeedbackOnWorkerFeedbackOnWorkerValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Maintains predefined feedback templates used for performance reviews and employee evaluations, ensuring consistency in feedback collection.","title",																																									"FeedbackTemplateFeedbackTemplateValues",									"other:apiPath",		    "/values/feedbackTemplate/feedbackTemplate",			"other:apiPrefix",					"/performanceEnablement/v5",				"other:collectionOnly",				"true",					"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",					"other:isInsertable",				"false",					"other:isUpdateable",				"false",	"other:isDeletable",				"false"});
        // Insertable and PUT-updatable, but isDeletable is "false".
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Defines custom field types that can be used across different Workday objects, enabling organizations to extend standard data structures.","title",																																														"FieldTypes",									"other:apiPath",					"/fieldTypes/{ID}",			"other:apiPrefix",					"/customObjectDefinition/v1",										"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",		"other:supportLimitOffset",					"true",			"other:updateMethod",		"PUT",		"other:isInsertable",				"true",				"other:isUpdateable",				"true",			"other:isDeletable",				"false"});
        // Repeat-style child with the same write flags as FieldTypes.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Contains metadata and structural information about lists used within FieldTypes, supporting data consistency and validation.","title",																																													"FieldTypesListInfoValues",									"other:apiPath",					"/fieldTypes/{ID}",			"other:apiPrefix",					"/customObjectDefinition/v1",						"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",				"other:parentSliced",				"false",				"other:parentTable",				"FieldTypes",		"other:repeatPath",					"/listInfo/values",			"other:supportLimitOffset",						"true",		"other:updateMethod",		"PUT",			"other:isInsertable",				"true",				"other:isUpdateable",				"true",			"other:isDeletable",				"false"});
        // Owner-style child with the same write flags as FieldTypes.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Stores actual values for custom lists defined in FieldTypes, providing selectable options for custom fields and configurations.","title",																																														"FieldTypesListValues",									"other:apiPath",					"/fieldTypes/{ID}/listValues/{subresourceID}",			"other:apiPrefix",					"/customObjectDefinition/v1",					"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:ownerTable",					"FieldTypes",	"other:repeatPath",					"/",		"other:supportLimitOffset",					"true",					"other:updateMethod",		"PUT",			"other:isInsertable",				"true",				"other:isUpdateable",				"true",			"other:isDeletable",				"false"});
        // Update-only TABLE using PATCH.
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Tracks feedback request events initiated within the system, recording responses and associated feedback details about employees.","title",																																													"GiveRequestedFeedbackEvents",									"other:apiPath",					"/giveRequestedFeedbackEvents/{ID}",			"other:apiPrefix",					"/performanceEnablement/v5",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",		"other:supportLimitOffset",					"true",			"other:updateMethod",		"PATCH",		"other:isInsertable",				"false",			"other:isUpdateable",				"true",			"other:isDeletable",				"false"});
        // Update-only child under "/businessProcessParameters/attachments".
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Links attachments submitted as part of business process parameters related to feedback request events, ensuring supporting documents are available for review.","title",																																"GiveRequestedFeedbackEventsBusinessProcessParametersAttachments",									"other:apiPath",					"/giveRequestedFeedbackEvents/{ID}",			"other:apiPrefix",					"/performanceEnablement/v5",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",												"other:parentSliced",				"false",			"other:parentTable",				"GiveRequestedFeedbackEvents",	"other:repeatPath",					"/businessProcessParameters/attachments",							"other:supportLimitOffset",					"true",				"other:updateMethod",		"PATCH",		"other:isInsertable",				"false",					"other:isUpdateable",				"true",			"other:isDeletable",				"false"});
        // Read-only, unlike its update-only siblings.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"Stores comments added during the feedback process within a business workflow, providing context and additional insights for evaluations.","title",																																													"GiveRequestedFeedbackEventsBusinessProcessParametersComments",									"other:apiPath",					"/giveRequestedFeedbackEvents/{ID}",			"other:apiPrefix",					"/performanceEnablement/v5",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",												"other:parentSliced",				"false",			"other:parentTable",				"GiveRequestedFeedbackEvents",	"other:repeatPath",					"/businessProcessParameters/comments",								"other:supportLimitOffset",					"true",				"other:updateMethod",		"PATCH",			"other:isInsertable",				"false",					"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // Update-only child under "/feedbackComments".
        toBeAdded.add(new String[]{"TABLE", 	"desc",				"Holds detailed comments provided as feedback for employees, offering qualitative insights into performance and professional growth.","title",																																													"GiveRequestedFeedbackEventsFeedbackComments",									"other:apiPath",					"/giveRequestedFeedbackEvents/{ID}",			"other:apiPrefix",					"/performanceEnablement/v5",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:parentRepeatPath",			"/",				"other:parentSliced",				"false",			"other:parentTable",				"GiveRequestedFeedbackEvents",		"other:repeatPath",					"/feedbackComments",														"other:supportLimitOffset",					"true",				"other:updateMethod",		"PATCH",			"other:isInsertable",				"false",				"other:isUpdateable",				"true",			"other:isDeletable",				"false"});
        // Student holds and records
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"This resource returns all Student Hold Assignments or a collection of Student Hold Assignments filtered by query parameters.","title",																																														"Holds",									"other:apiPath",					"/holds/{ID}",			"other:apiPrefix",					"/studentCore/v1",				"other:collectionOnly",				"false",				"other:isinternal",					"true",		"other:repeatPath",					"/",	"other:supportLimitOffset",					"true",				"other:isInsertable",				"false",			"other:isUpdateable",				"false",			"other:isDeletable",				"false"});
        // The holds values entries all use "/studentCore/v1" and differ only in the final path
        // segment.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "HoldsAcademicPeriodsValues",										"other:apiPath",		"/values/holds/academicPeriods",											"other:apiPrefix",		"/studentCore/v1",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // Same shape as HoldsAcademicPeriodsValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "HoldsAcademicRecordsValues",										"other:apiPath",		"/values/holds/academicRecords",											"other:apiPrefix",		"/studentCore/v1",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // Same shape as HoldsAcademicPeriodsValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "HoldsAwardItemsValues",										"other:apiPath",		"/values/holds/awardItems",											"other:apiPrefix",		"/studentCore/v1",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // Same shape as HoldsAcademicPeriodsValues.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "HoldsAwardYearsValues",										"other:apiPath",		"/values/holds/awardYears",											"other:apiPrefix",		"/studentCore/v1",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
        // Last entry in the list. The method only appends, so calling it twice adds every entry
        // again. The list passed in must be non-null and modifiable, or add throws.
        toBeAdded.add(new String[]{"VIEW", 	"desc",				"","title", "HoldsInstitutionValues",										"other:apiPath",		"/values/holds/institution",											"other:apiPrefix",		"/studentCore/v1",		"other:collectionOnly",		"true",		"other:isinternal",		"true",		"other:repeatPath",		"/",	"other:supportLimitOffset",		"true",		"other:isInsertable",		"false",		"other:isUpdateable",		"false",	"other:isDeletable",		"false"});
    }

  // Appends the definitions from HoldsOverrideEventHoldTypes through RelatesToRelatesToValues.
  private static void addTableDefinitions(List<String[]> tds) {
    // A child view: it shares its parent's apiPath and reads the nested array at repeatPath from
    // each parent record. Here parentRepeatPath "/" means the parent's top-level record, and
    // repeatPath may go more than one level deep.
    tds.add(new String[]{"VIEW", "desc", "Reads /overrideEvent/holdTypes entries from the Holds table.", "title", "HoldsOverrideEventHoldTypes", "other:apiPath", "/holds/{ID}", "other:apiPrefix", "/studentCore/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "Holds", "other:repeatPath", "/overrideEvent/holdTypes", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // A "Values" lookup list: collectionOnly is "true" and apiPath has no {ID} segment, so the
    // list is read only as a whole collection. An empty desc is kept as an empty string, not
    // dropped, so the key/value pairing stays aligned.
    tds.add(new String[]{"VIEW", "desc", "", "title", "HoldsReasonsValues", "other:apiPath", "/values/holds/reasons", "other:apiPrefix", "/studentCore/v1", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // A child of a collectionOnly view keeps collectionOnly "true" and the same apiPath as its
    // parent, HoldsReasonsValues, which is added just above.
    tds.add(new String[]{"VIEW", "desc", "Reads /holdType entries from the HoldsReasonsValues table.", "title", "HoldsReasonsValuesHoldType", "other:apiPath", "/values/holds/reasons", "other:apiPrefix", "/studentCore/v1", "other:collectionOnly", "true", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "HoldsReasonsValues", "other:repeatPath", "/holdType", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "", "title", "HoldsSchoolCodesValues", "other:apiPath", "/values/holds/schoolCodes", "other:apiPrefix", "/studentCore/v1", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Reads /typeContexts entries from the Holds table.", "title", "HoldsTypeContexts", "other:apiPath", "/holds/{ID}", "other:apiPrefix", "/studentCore/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "Holds", "other:repeatPath", "/typeContexts", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // The apiPrefix here differs from the neighbouring entries, so each entry's full endpoint
    // comes from its own apiPrefix plus apiPath, e.g. "/holiday/v1" + "/holidayEvents".
    tds.add(new String[]{"VIEW", "desc", "Stores information about company holidays and scheduled non-working days, used for workforce planning and payroll adjustments.", "title", "HolidayEvents", "other:apiPath", "/holidayEvents", "other:apiPrefix", "/holiday/v1", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // This TABLE is the only entry in this run whose updateMethod is "PUT"; the four sibling
    // contact-change tables below use "PATCH". All five use changeTableMode "collection" and allow
    // insert, update and delete.
    tds.add(new String[]{"TABLE", "desc", "Tracks address changes staged for update in an employee's home contact details, reflecting modifications pending approval.", "title", "HomeContactInformationChangesAddresses", "other:apiPath", "/homeContactInformationChanges/{ID}/addresses/{subresourceID}", "other:apiPrefix", "/person/v4", "other:changeTableMode", "collection", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:updateMethod", "PUT", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
    tds.add(new String[]{"TABLE", "desc", "Maintains a record of email address changes in employee contact information, ensuring updated communication channels.", "title", "HomeContactInformationChangesEmailAddresses", "other:apiPath", "/homeContactInformationChanges/{ID}/emailAddresses/{subresourceID}", "other:apiPrefix", "/person/v4", "other:changeTableMode", "collection", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
    tds.add(new String[]{"TABLE", "desc", "Captures updates to instant messaging details within employee contact information, ensuring real-time communication availability.", "title", "HomeContactInformationChangesInstantMessengers", "other:apiPath", "/homeContactInformationChanges/{ID}/instantMessengers/{subresourceID}", "other:apiPrefix", "/person/v4", "other:changeTableMode", "collection", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
    tds.add(new String[]{"TABLE", "desc", "Logs updates to employee phone numbers within the home contact details, ensuring current contact records are maintained.", "title", "HomeContactInformationChangesPhoneNumbers", "other:apiPath", "/homeContactInformationChanges/{ID}/phoneNumbers/{subresourceID}", "other:apiPrefix", "/person/v4", "other:changeTableMode", "collection", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
    tds.add(new String[]{"TABLE", "desc", "Stores pending changes to web addresses within employee contact details, supporting profile updates and digital presence tracking.", "title", "HomeContactInformationChangesWebAddresses", "other:apiPath", "/homeContactInformationChanges/{ID}/webAddresses/{subresourceID}", "other:apiPrefix", "/person/v4", "other:changeTableMode", "collection", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
    // Top-level entry for the ImmigrationEvents ownerTable references that follow. Each top-level
    // entry's repeatPath is "/" and it has neither ownerTable nor parentTable.
    tds.add(new String[]{"VIEW", "desc", "Retrieves a collection of immigration events.", "title", "ImmigrationEvents", "other:apiPath", "/immigrationEvents/{ID}", "other:apiPrefix", "/studentCore/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // An owned sub-resource: ownerTable names the entry whose {ID} fills the first path segment.
    // Unlike a child view, it has its own apiPath ending in {subresourceID} and repeatPath "/".
    tds.add(new String[]{"TABLE", "desc", "Retrieves a dependent immigration data instance for the specified student ID.", "title", "ImmigrationEventsDependentImmigrationData", "other:apiPath", "/immigrationEvents/{ID}/dependentImmigrationData/{subresourceID}", "other:apiPrefix", "/studentCore/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "ImmigrationEvents", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:updateMethod", "PUT", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
    // Same shape as the previous entry, except isDeletable is "false". Insert and update stay
    // allowed, so the three flags are set independently per entry.
    tds.add(new String[]{"TABLE", "desc", "Retrieves an immigration data instance for the specified immigration event.", "title", "ImmigrationEventsImmigrationData", "other:apiPath", "/immigrationEvents/{ID}/immigrationData/{subresourceID}", "other:apiPrefix", "/studentCore/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "ImmigrationEvents", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:updateMethod", "PUT", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false"});
    // Not every sub-resource is writable. This one is a VIEW with all three flags "false", even
    // though its siblings are writable TABLEs.
    tds.add(new String[]{"VIEW", "desc", "", "title", "ImmigrationEventsImmigrationPages", "other:apiPath", "/immigrationEvents/{ID}/immigrationPages/{subresourceID}", "other:apiPrefix", "/studentCore/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "ImmigrationEvents", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Holds records of scheduled interviews, including candidate details, interview stages, and scheduled time slots.", "title", "Interviews", "other:apiPath", "/interviews/{ID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // Insert-only: feedback can be added but neither updated nor deleted. No updateMethod pair is
    // present, matching isUpdateable "false".
    tds.add(new String[]{"TABLE", "desc", "Stores feedback provided by interviewers on candidate performance, helping in decision-making for hiring processes.", "title", "InterviewsFeedback", "other:apiPath", "/interviews/{ID}/feedback/{subresourceID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "Interviews", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists interviewers assigned to an interview session, providing accountability and visibility into the recruitment process.", "title", "InterviewsInterviewers", "other:apiPath", "/interviews/{ID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "Interviews", "other:repeatPath", "/interviewers", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Tracks the status of interviews, including scheduled, completed, canceled, and rescheduled interviews.", "title", "InterviewsInterviewStatuses", "other:apiPath", "/interviews/{ID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "Interviews", "other:repeatPath", "/interviewStatuses", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // repeatPath can be a nested path, such as "/jobRequisition/primaryRecruiters", reaching two
    // levels into the parent record.
    tds.add(new String[]{"VIEW", "desc", "Links primary recruiters responsible for job requisitions associated with interview events, maintaining recruiter accountability.", "title", "InterviewsJobRequisitionPrimaryRecruiters", "other:apiPath", "/interviews/{ID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "Interviews", "other:repeatPath", "/jobRequisition/primaryRecruiters", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Stores additional recruiter assignments for job requisitions linked to interviews, ensuring visibility of all involved hiring personnel.", "title", "InterviewsJobRequisitionRecruiters", "other:apiPath", "/interviews/{ID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "Interviews", "other:repeatPath", "/jobRequisition/recruiters", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists employees awaiting interview feedback, ensuring timely evaluation and completion of interview assessments.", "title", "InterviewsWorkersPendingFeedback", "other:apiPath", "/interviews/{ID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "Interviews", "other:repeatPath", "/workersPendingFeedback", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Manages customer invoices and adjustments, tracking details such as amounts, due dates, and payment statuses.", "title", "Invoices", "other:apiPath", "/invoices/{ID}", "other:apiPrefix", "/customerAccounts/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Stores dispute reasons associated with customer invoices, supporting resolution processes for billing discrepancies.", "title", "InvoicesDisputeReasons", "other:apiPath", "/invoices/{ID}", "other:apiPrefix", "/customerAccounts/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "Invoices", "other:repeatPath", "/disputeReasons", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Tracks invoice print run instances, recording batch printing events for customer invoices.", "title", "InvoicesPrintRuns", "other:apiPath", "/invoices/{ID}/printRuns/{subresourceID}", "other:apiPrefix", "/customerAccounts/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "Invoices", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // This entry has both ownerTable (the top-level Invoices) and parentTable (InvoicesPrintRuns).
    // It reads a nested array out of an owned sub-resource, so both pairs must be kept.
    tds.add(new String[]{"VIEW", "desc", "Maintains records of delivery methods used in invoice print runs, including email, postal mail, and digital distribution.", "title", "InvoicesPrintRunsDeliveryMethod", "other:apiPath", "/invoices/{ID}/printRuns/{subresourceID}", "other:apiPrefix", "/customerAccounts/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "Invoices", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "InvoicesPrintRuns", "other:repeatPath", "/deliveryMethod", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Links related adjustments to customer invoices, detailing modifications, credits, and refunds applied to billing records.", "title", "InvoicesRelatedAdjustments", "other:apiPath", "/invoices/{ID}", "other:apiPrefix", "/customerAccounts/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "Invoices", "other:repeatPath", "/relatedAdjustments", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves a list of job change reasons, including promotions, transfers, and other employment status changes.", "title", "JobChangeReasons", "other:apiPath", "/jobChangeReasons/{ID}", "other:apiPrefix", "/common/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // The changeTableMode "single" tables carry supportLimitOffset "false" and are update-only via
    // PATCH, with insert and delete "false". Every "single" entry added after this keeps the same
    // combination.
    tds.add(new String[]{"TABLE", "desc", "Provides administrative options related to a specific job change, including approval workflows and policy adherence.", "title", "JobChangesAdministrative", "other:apiPath", "/jobChanges/{ID}/administrative/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves the updated business title associated with a specific job change, reflecting new roles or responsibilities.", "title", "JobChangesBusinessTitle", "other:apiPath", "/jobChanges/{ID}/businessTitle/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Returns comments or notes associated with a specific job change, providing additional context on the update.", "title", "JobChangesComment", "other:apiPath", "/jobChanges/{ID}/comment/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves contract-related details for a job change, including modifications to employment agreements or terms.", "title", "JobChangesContract", "other:apiPath", "/jobChanges/{ID}/contract/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    // The staffing "Values" lists from here on share apiPrefix "/staffing/v7" and differ only in
    // the last segment of the "/values/jobChangesGroup/..." apiPath and in the title.
    tds.add(new String[]{"VIEW", "desc", "Retrieves available assignment types applicable to job changes, such as full-time, part-time, or contract roles.", "title", "JobChangesGroupAssignmentTypesValues", "other:apiPath", "/values/jobChangesGroup/assignmentTypes", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists company insider types relevant to job changes, helping to classify roles with specific regulatory considerations.", "title", "JobChangesGroupCompanyInsiderTypesValues", "other:apiPath", "/values/jobChangesGroup/companyInsiderTypes", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Provides available contingent worker types, including temporary and contract employees, for job change processing.", "title", "JobChangesGroupContingentWorkerTypesValues", "other:apiPath", "/values/jobChangesGroup/contingentWorkerTypes", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves available currency options applicable to job changes, ensuring correct financial calculations in compensation changes.", "title", "JobChangesGroupCurrenciesValues", "other:apiPath", "/values/jobChangesGroup/currencies", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists various employee types, such as salaried, hourly, and contractor, available for job change operations.", "title", "JobChangesGroupEmployeeTypesValues", "other:apiPath", "/values/jobChangesGroup/employeeTypes", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Provides available pay frequency options for job changes, including weekly, bi-weekly, and monthly payroll schedules.", "title", "JobChangesGroupFrequenciesValues", "other:apiPath", "/values/jobChangesGroup/frequencies", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves headcount-related options relevant to job changes, aiding workforce planning and reporting.", "title", "JobChangesGroupHeadcountOptionsValues", "other:apiPath", "/values/jobChangesGroup/headcountOptions", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists available job classifications used in job change records, ensuring proper categorization within the organization.", "title", "JobChangesGroupJobClassificationsValues", "other:apiPath", "/values/jobChangesGroup/jobClassifications", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves predefined job profiles applicable to job changes, including job descriptions, responsibilities, and required qualifications.", "title", "JobChangesGroupJobProfilesValues", "other:apiPath", "/values/jobChangesGroup/jobProfiles", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Provides available job requisitions for job changes, linking open job postings with internal role changes.", "title", "JobChangesGroupJobRequisitionsValues", "other:apiPath", "/values/jobChangesGroup/jobRequisitions", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists job positions associated with job changes, supporting internal mobility and organizational structure updates.", "title", "JobChangesGroupJobsValues", "other:apiPath", "/values/jobChangesGroup/jobs", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves location options applicable to job changes, ensuring updates align with geographical employment policies.", "title", "JobChangesGroupLocationsValues", "other:apiPath", "/values/jobChangesGroup/locations", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists pay rate types available for job changes, including hourly, salaried, and commission-based structures.", "title", "JobChangesGroupPayRateTypesValues", "other:apiPath", "/values/jobChangesGroup/payRateTypes", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves proposed positions linked to job changes, supporting internal promotions and transfers.", "title", "JobChangesGroupProposedPositionValues", "other:apiPath", "/values/jobChangesGroup/proposedPosition", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists available reasons for job changes, such as promotions, department transfers, or policy-driven updates.", "title", "JobChangesGroupReasonValues", "other:apiPath", "/values/jobChangesGroup/reason", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves supervisory organization structures applicable to job changes, ensuring correct reporting relationships.", "title", "JobChangesGroupSupervisoryOrganizationValues", "other:apiPath", "/values/jobChangesGroup/supervisoryOrganization", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists predefined job change templates that standardize employment updates for various scenarios.", "title", "JobChangesGroupTemplatesValues", "other:apiPath", "/values/jobChangesGroup/templates", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Provides available time types, such as full-time and part-time, relevant to job change operations.", "title", "JobChangesGroupTimeTypesValues", "other:apiPath", "/values/jobChangesGroup/timeTypes", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists workers' compensation codes applicable to job changes, ensuring accurate legal and insurance reporting.", "title", "JobChangesGroupWorkersCompensationCodeOverridesValues", "other:apiPath", "/values/jobChangesGroup/workersCompensationCodeOverrides", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves worker records associated with job changes, supporting employment status modifications.", "title", "JobChangesGroupWorkersValues", "other:apiPath", "/values/jobChangesGroup/workers", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists worker types relevant to job changes, including contractors, employees, and interns.", "title", "JobChangesGroupWorkerTypesValues", "other:apiPath", "/values/jobChangesGroup/workerTypes", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves available work shift options for job changes, ensuring scheduling and workforce alignment.", "title", "JobChangesGroupWorkShiftsValues", "other:apiPath", "/values/jobChangesGroup/workShifts", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists workspace assignments applicable to job changes, helping manage seating arrangements and facility allocations.", "title", "JobChangesGroupWorkSpacesValues", "other:apiPath", "/values/jobChangesGroup/workSpaces", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves work-study award details relevant to job changes, ensuring compliance with academic employment regulations.", "title", "JobChangesGroupWorkStudyAwardsValues", "other:apiPath", "/values/jobChangesGroup/workStudyAwards", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves job classification details for a specific job change, ensuring accurate categorization based on organizational standards.", "title", "JobChangesJobClassification", "other:apiPath", "/jobChanges/{ID}/jobClassification/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves a job profile for a given job change, providing role-specific details such as responsibilities and required skills.", "title", "JobChangesJobProfile", "other:apiPath", "/jobChanges/{ID}/jobProfile/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Returns location-related details associated with a job change, ensuring proper worksite assignments and compliance.", "title", "JobChangesLocation", "other:apiPath", "/jobChanges/{ID}/location/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves team movement details related to a job change, supporting internal team transfers and reassignments.", "title", "JobChangesMoveTeam", "other:apiPath", "/jobChanges/{ID}/moveTeam/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves details on open job positions associated with a job change, helping manage job transfers and internal mobility.", "title", "JobChangesOpening", "other:apiPath", "/jobChanges/{ID}/opening/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves position details for a given job change, ensuring updates align with organizational structure and reporting lines.", "title", "JobChangesPosition", "other:apiPath", "/jobChanges/{ID}/position/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves start date and other onboarding-related details for a specific job change.", "title", "JobChangesStartDetails", "other:apiPath", "/jobChanges/{ID}/startDetails/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves a collection of job families, grouping related job roles based on function or discipline.", "title", "JobFamilies", "other:apiPath", "/jobFamilies/{ID}", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // Child view of JobFamilies, which is added just above it, so the parent precedes the child in
    // the list.
    tds.add(new String[]{"VIEW", "desc", "Lists job profiles associated with job families, providing insight into role groupings and career paths.", "title", "JobFamiliesJobProfiles", "other:apiPath", "/jobFamilies/{ID}", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "JobFamilies", "other:repeatPath", "/jobProfiles", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves a list of active job postings, including available positions and recruitment details.", "title", "JobPostings", "other:apiPath", "/jobPostings/{ID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves additional job location details linked to job postings, supporting multi-site hiring processes.", "title", "JobPostingsAdditionalLocations", "other:apiPath", "/jobPostings/{ID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "JobPostings", "other:repeatPath", "/additionalLocations", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves a single instance of the candidate availability template version.", "title", "JobPostingsCandidateAvailabilityTemplate", "other:apiPath", "/jobPostings/{ID}/candidateAvailabilityTemplate/{subresourceID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "JobPostings", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // The seven day-of-week entries below differ only in title, desc and repeatPath. They all
    // point at the same owned sub-resource path and name JobPostingsCandidateAvailabilityTemplate
    // as parentTable.
    tds.add(new String[]{"VIEW", "desc", "Reads /fridayAvailability entries from the JobPostingsCandidateAvailabilityTemplate table.", "title", "JobPostingsCandidateAvailabilityTemplateFridayAvailability", "other:apiPath", "/jobPostings/{ID}/candidateAvailabilityTemplate/{subresourceID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "JobPostings", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "JobPostingsCandidateAvailabilityTemplate", "other:repeatPath", "/fridayAvailability", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Reads /mondayAvailability entries from the JobPostingsCandidateAvailabilityTemplate table.", "title", "JobPostingsCandidateAvailabilityTemplateMondayAvailability", "other:apiPath", "/jobPostings/{ID}/candidateAvailabilityTemplate/{subresourceID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "JobPostings", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "JobPostingsCandidateAvailabilityTemplate", "other:repeatPath", "/mondayAvailability", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Reads /saturdayAvailability entries from the JobPostingsCandidateAvailabilityTemplate table.", "title", "JobPostingsCandidateAvailabilityTemplateSaturdayAvailability", "other:apiPath", "/jobPostings/{ID}/candidateAvailabilityTemplate/{subresourceID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "JobPostings", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "JobPostingsCandidateAvailabilityTemplate", "other:repeatPath", "/saturdayAvailability", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Reads /sundayAvailability entries from the JobPostingsCandidateAvailabilityTemplate table.", "title", "JobPostingsCandidateAvailabilityTemplateSundayAvailability", "other:apiPath", "/jobPostings/{ID}/candidateAvailabilityTemplate/{subresourceID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "JobPostings", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "JobPostingsCandidateAvailabilityTemplate", "other:repeatPath", "/sundayAvailability", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Reads /thursdayAvailability entries from the JobPostingsCandidateAvailabilityTemplate table.", "title", "JobPostingsCandidateAvailabilityTemplateThursdayAvailability", "other:apiPath", "/jobPostings/{ID}/candidateAvailabilityTemplate/{subresourceID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "JobPostings", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "JobPostingsCandidateAvailabilityTemplate", "other:repeatPath", "/thursdayAvailability", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Reads /tuesdayAvailability entries from the JobPostingsCandidateAvailabilityTemplate table.", "title", "JobPostingsCandidateAvailabilityTemplateTuesdayAvailability", "other:apiPath", "/jobPostings/{ID}/candidateAvailabilityTemplate/{subresourceID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "JobPostings", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "JobPostingsCandidateAvailabilityTemplate", "other:repeatPath", "/tuesdayAvailability", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Reads /wednesdayAvailability entries from the JobPostingsCandidateAvailabilityTemplate table.", "title", "JobPostingsCandidateAvailabilityTemplateWednesdayAvailability", "other:apiPath", "/jobPostings/{ID}/candidateAvailabilityTemplate/{subresourceID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "JobPostings", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "JobPostingsCandidateAvailabilityTemplate", "other:repeatPath", "/wednesdayAvailability", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists job categories associated with job postings, classifying roles based on industry, department, or function.", "title", "JobPostingsCategories", "other:apiPath", "/jobPostings/{ID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "JobPostings", "other:repeatPath", "/categories", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves a comprehensive list of job profiles, including descriptions, responsibilities, and required qualifications.", "title", "JobProfiles", "other:apiPath", "/jobProfiles/{ID}", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // parentSliced is "true" for the JobProfiles children, whereas most child views in this list
    // carry "false". The value is given per entry, so it is not inherited from the parent.
    tds.add(new String[]{"VIEW", "desc", "Lists company insider classifications associated with job profiles, ensuring compliance with regulatory requirements.", "title", "JobProfilesCompanyInsiderTypes", "other:apiPath", "/jobProfiles/{ID}", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "true", "other:parentTable", "JobProfiles", "other:repeatPath", "/companyInsiderTypes", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves exemption status details for job profiles, helping manage FLSA and other labor law classifications.", "title", "JobProfilesJobExempts", "other:apiPath", "/jobProfiles/{ID}", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "true", "other:parentTable", "JobProfiles", "other:repeatPath", "/jobExempts", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists job families associated with job profiles, supporting structured career path planning.", "title", "JobProfilesJobFamilies", "other:apiPath", "/jobProfiles/{ID}", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "true", "other:parentTable", "JobProfiles", "other:repeatPath", "/jobFamilies", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves pay rate types applicable to job profiles, including salary, hourly, and commission-based structures.", "title", "JobProfilesPayRateTypes", "other:apiPath", "/jobProfiles/{ID}", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "true", "other:parentTable", "JobProfiles", "other:repeatPath", "/payRateTypes", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists countries where specific job profiles are restricted, ensuring compliance with local employment laws.", "title", "JobProfilesRestrictedToCountries", "other:apiPath", "/jobProfiles/{ID}", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "true", "other:parentTable", "JobProfiles", "other:repeatPath", "/restrictedToCountries", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves workers' compensation codes linked to job profiles, ensuring compliance with legal and insurance requirements.", "title", "JobProfilesWorkersCompensationCodes", "other:apiPath", "/jobProfiles/{ID}", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "true", "other:parentTable", "JobProfiles", "other:repeatPath", "/workersCompensationCodes", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves a list of jobs available within the organization, including details on responsibilities and reporting structures.", "title", "Jobs", "other:apiPath", "/jobs/{ID}", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // An owned sub-resource and its parent can sit under different prefixes. JobsPayGroup uses
    // "/payroll/v2", while JobsWorkspace, also owned by Jobs, uses "/staffing/v7".
    tds.add(new String[]{"VIEW", "desc", "Retrieves pay group details associated with a job, determining salary and payroll processing rules.", "title", "JobsPayGroup", "other:apiPath", "/jobs/{ID}/payGroup/{subresourceID}", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "Jobs", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // A child of an owned sub-resource: ownerTable stays Jobs and parentTable is the intermediate
    // JobsPayGroup.
    tds.add(new String[]{"VIEW", "desc", "Retrieves detailed pay group settings related to jobs, ensuring correct payroll categorization and processing.", "title", "JobsPayGroupPayGroupDetails", "other:apiPath", "/jobs/{ID}/payGroup/{subresourceID}", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "Jobs", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "JobsPayGroup", "other:repeatPath", "/payGroupDetails", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves workspace assignments for a given job, managing physical office locations and seating arrangements.", "title", "JobsWorkspace", "other:apiPath", "/jobs/{ID}/workspace/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "Jobs", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists available leave status options, including approved, pending, and denied requests.", "title", "LeaveStatusValues", "other:apiPath", "/values/leave/status", "other:apiPrefix", "/absenceManagement/v3", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves details on mentorship programs and participant assignments within the organization.", "title", "Mentorships", "other:apiPath", "/mentorships/{ID}", "other:apiPrefix", "/talentManagement/v2", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // A writable top-level TABLE that has insert and update but not delete. updateMethod is only
    // present on entries where isUpdateable is "true".
    tds.add(new String[]{"TABLE", "desc", "Retrieves predefined message templates used for notifications and communications related to HR and job processes.", "title", "MessageTemplates", "other:apiPath", "/messageTemplates/{ID}", "other:apiPrefix", "/connect/v2", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves a collection of minimum wage rates.", "title", "MinimumWageRates", "other:apiPath", "/minimumWageRates/{ID}", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "", "title", "MinimumWageRatesGroupCountriesValues", "other:apiPath", "/values/minimumWageRatesGroup/countries", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "", "title", "MinimumWageRatesGroupTaxAuthoritiesValues", "other:apiPath", "/values/minimumWageRatesGroup/taxAuthorities", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists available academic-related name components, such as degrees and academic titles.", "title", "NameComponentsAcademicValues", "other:apiPath", "/values/nameComponents/academic", "other:apiPrefix", "/person/v4", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves hereditary name components, such as generational suffixes used in official records.", "title", "NameComponentsHereditaryValues", "other:apiPath", "/values/nameComponents/hereditary", "other:apiPrefix", "/person/v4", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists honorary title values, including distinguished recognitions like 'Sir' or 'Dame.'", "title", "NameComponentsHonoraryValues", "other:apiPath", "/values/nameComponents/honorary", "other:apiPrefix", "/person/v4", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves professional name components, such as certifications or licensure designations.", "title", "NameComponentsProfessionalValues", "other:apiPath", "/values/nameComponents/professional", "other:apiPrefix", "/person/v4", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists religious title values, including designations like 'Reverend' or 'Rabbi.'", "title", "NameComponentsReligiousValues", "other:apiPath", "/values/nameComponents/religious", "other:apiPrefix", "/person/v4", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves royal title values, such as 'King' or 'Queen,' used in official name records.", "title", "NameComponentsRoyalValues", "other:apiPath", "/values/nameComponents/royal", "other:apiPrefix", "/person/v4", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists available salutations, such as 'Mr.,' 'Ms.,' and 'Dr.,' for use in formal communications.", "title", "NameComponentsSalutationValues", "other:apiPath", "/values/nameComponents/salutation", "other:apiPrefix", "/person/v4", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves social title values, including informal name components used in cultural contexts.", "title", "NameComponentsSocialValues", "other:apiPath", "/values/nameComponents/social", "other:apiPrefix", "/person/v4", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists all available name title components, including professional, academic, and social titles.", "title", "NameComponentsTitleValues", "other:apiPath", "/values/nameComponents/title", "other:apiPrefix", "/person/v4", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves a list of notification types used for system-generated alerts and messages.", "title", "NotificationTypes", "other:apiPath", "/notificationTypes/{ID}", "other:apiPrefix", "/connect/v2", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves business unit details associated with organization assignment changes.", "title", "OrganizationAssignmentChangesBusinessUnit", "other:apiPath", "/organizationAssignmentChanges/{ID}/businessUnit/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves comment details related to an organization assignment change, providing additional context.", "title", "OrganizationAssignmentChangesComment", "other:apiPath", "/organizationAssignmentChanges/{ID}/comment/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves company details linked to an organization assignment change, ensuring correct entity alignment.", "title", "OrganizationAssignmentChangesCompany", "other:apiPath", "/organizationAssignmentChanges/{ID}/company/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves cost center information associated with an organization assignment change, supporting financial tracking.", "title", "OrganizationAssignmentChangesCostCenter", "other:apiPath", "/organizationAssignmentChanges/{ID}/costCenter/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves costing organization details related to an organization assignment change, ensuring accurate cost allocation.", "title", "OrganizationAssignmentChangesCosting", "other:apiPath", "/organizationAssignmentChanges/{ID}/costing/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves custom organization details linked to an organization assignment change, allowing for specialized tracking.", "title", "OrganizationAssignmentChangesCustomOrganizations", "other:apiPath", "/organizationAssignmentChanges/{ID}/customOrganizations/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists available business unit options applicable to organization assignment changes.", "title", "OrganizationAssignmentChangesGroupBusinessUnitsValues", "other:apiPath", "/values/organizationAssignmentChangesGroup/businessUnits", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves a list of company options relevant to organization assignment changes.", "title", "OrganizationAssignmentChangesGroupCompaniesValues", "other:apiPath", "/values/organizationAssignmentChangesGroup/companies", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists available cost centers for organization assignment changes, aiding financial structuring.", "title", "OrganizationAssignmentChangesGroupCostCentersValues", "other:apiPath", "/values/organizationAssignmentChangesGroup/costCenters", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists available custom organization values applicable to organization assignment changes.", "title", "OrganizationAssignmentChangesGroupCustomsValues", "other:apiPath", "/values/organizationAssignmentChangesGroup/customs", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves fund details associated with organization assignment changes, supporting grant and budget tracking.", "title", "OrganizationAssignmentChangesGroupFundsValues", "other:apiPath", "/values/organizationAssignmentChangesGroup/funds", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists available gift-related organization values relevant to assignment changes, ensuring proper allocation.", "title", "OrganizationAssignmentChangesGroupGiftsValues", "other:apiPath", "/values/organizationAssignmentChangesGroup/gifts", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves grant-related details associated with organization assignment changes, aiding financial management.", "title", "OrganizationAssignmentChangesGroupGrantsValues", "other:apiPath", "/values/organizationAssignmentChangesGroup/grants", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists job options applicable to organization assignment changes, supporting workforce planning.", "title", "OrganizationAssignmentChangesGroupJobsValues", "other:apiPath", "/values/organizationAssignmentChangesGroup/jobs", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves a list of available positions linked to organization assignment changes.", "title", "OrganizationAssignmentChangesGroupPositionsValues", "other:apiPath", "/values/organizationAssignmentChangesGroup/positions", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists available program assignments related to organization assignment changes.", "title", "OrganizationAssignmentChangesGroupProgramsValues", "other:apiPath", "/values/organizationAssignmentChangesGroup/programs", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves a list of region options relevant to organization assignment changes, ensuring compliance with geographic policies.", "title", "OrganizationAssignmentChangesGroupRegionsValues", "other:apiPath", "/values/organizationAssignmentChangesGroup/regions", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Lists worker values applicable to organization assignment changes, ensuring accurate employee tracking.", "title", "OrganizationAssignmentChangesGroupWorkersValues", "other:apiPath", "/values/organizationAssignmentChangesGroup/workers", "other:apiPrefix", "/staffing/v7", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves region details associated with an organization assignment change, ensuring correct geographical placement.", "title", "OrganizationAssignmentChangesRegion", "other:apiPath", "/organizationAssignmentChanges/{ID}/region/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves start date and onboarding details for an organization assignment change.", "title", "OrganizationAssignmentChangesStartDetails", "other:apiPath", "/organizationAssignmentChanges/{ID}/startDetails/{subresourceID}", "other:apiPrefix", "/staffing/v7", "other:changeTableMode", "single", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves a collection of organizational entities, including departments, business units, and cost centers.", "title", "Organizations", "other:apiPath", "/organizations/{ID}", "other:apiPrefix", "/common/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves a list of organization types, categorizing entities based on function, structure, or legal status.", "title", "OrganizationTypes", "other:apiPath", "/organizationTypes/{ID}", "other:apiPrefix", "/common/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Provides detailed information on a specific pay group, including attributes such as pay frequency, country, and associated payroll policies.", "title", "PayGroupDetails", "other:apiPath", "/payGroupDetails/{ID}", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Links the pay group details with pay run group data, ensuring accurate processing of payroll across defined pay cycles.", "title", "PayGroupDetailsPayRunGroup", "other:apiPath", "/payGroupDetails/{ID}", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "PayGroupDetails", "other:repeatPath", "/payRunGroup", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Stores and retrieves structured data related to payroll groups, including identification, eligibility rules, and payment processing settings.", "title", "PayGroups", "other:apiPath", "/payGroups/{ID}", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Establishes relationships between pay groups and their respective pay group details, enabling efficient organization and retrieval of payroll group data.", "title", "PayGroupsPayGroupDetails", "other:apiPath", "/payGroups/{ID}", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "PayGroups", "other:repeatPath", "/payGroupDetails", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // Its apiPrefix "/globalPayroll/v1" differs from its ownerTable PayGroups, which uses
    // "/payroll/v2". The owner link is by title, not by prefix.
    tds.add(new String[]{"TABLE", "desc", "Supports a collection of payroll periods associated with a specific Payroll Interface pay group ID, facilitating accurate period-based payroll calculations.", "title", "PayGroupsPeriods", "other:apiPath", "/payGroups/{ID}/periods/{subresourceID}", "other:apiPrefix", "/globalPayroll/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "PayGroups", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
    // Insert-only TABLE with supportLimitOffset "false" and no changeTableMode. That flag is
    // therefore not tied only to the "single" change tables.
    tds.add(new String[]{"TABLE", "desc", "Records and retrieves customer invoice payment transactions, including amounts, payment methods, and processing statuses.", "title", "Payments", "other:apiPath", "/payments/{ID}", "other:apiPrefix", "/customerAccounts/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Stores detailed breakdowns of remittance lines associated with customer invoice payments, ensuring complete financial reconciliation.", "title", "PaymentsRemittanceDetails", "other:apiPath", "/payments/{ID}/remittanceDetails/{subresourceID}", "other:apiPrefix", "/customerAccounts/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "Payments", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Captures and manages individual payroll input records, including employee-specific earnings, deductions, and adjustments for payroll processing.", "title", "PayrollInputs", "other:apiPath", "/payrollInputs/{ID}", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
    tds.add(new String[]{"VIEW", "desc", "Aggregates and organizes pay component values for payroll input groups, ensuring accurate payroll calculations based on earnings, bonuses, and deductions.", "title", "PayrollInputsGroupPayComponentsValues", "other:apiPath", "/values/payrollInputsGroup/payComponents", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Maintains position-related payroll inputs, providing insight into pay details associated with specific job roles within an organization.", "title", "PayrollInputsGroupPositionsValues", "other:apiPath", "/values/payrollInputsGroup/positions", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Defines and categorizes payroll input groups based on run categories, allowing flexible payroll processing configurations.", "title", "PayrollInputsGroupRunCategoriesValues", "other:apiPath", "/values/payrollInputsGroup/runCategories", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Manages worktag-based payroll input groups, facilitating tracking and allocation of payroll costs to specific projects, grants, or departments.", "title", "PayrollInputsGroupWorktagsValues", "other:apiPath", "/values/payrollInputsGroup/worktags", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // A child TABLE, not a VIEW: nested arrays of PayrollInputs are writable through the parent's
    // apiPath with PATCH, and insert, update and delete are all "true", matching the parent.
    tds.add(new String[]{"TABLE", "desc", "Stores detailed breakdowns of payroll input records, including itemized earnings, deductions, and tax components applied to each payroll entry.", "title", "PayrollInputsInputDetails", "other:apiPath", "/payrollInputs/{ID}", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "PayrollInputs", "other:repeatPath", "/inputDetails", "other:supportLimitOffset", "true", "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
    tds.add(new String[]{"TABLE", "desc", "Organizes and categorizes payroll input records by run category, enabling precise payroll runs based on defined processing rules.", "title", "PayrollInputsRunCategories", "other:apiPath", "/payrollInputs/{ID}", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "PayrollInputs", "other:repeatPath", "/runCategories", "other:supportLimitOffset", "true", "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
    tds.add(new String[]{"TABLE", "desc", "Links payroll input records with relevant worktags to ensure proper accounting and reporting of payroll expenses.", "title", "PayrollInputsWorktags", "other:apiPath", "/payrollInputs/{ID}", "other:apiPrefix", "/payroll/v2", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "PayrollInputs", "other:repeatPath", "/worktags", "other:supportLimitOffset", "true", "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
    tds.add(new String[]{"VIEW", "desc", "Represents individual employee or worker records within the Workday system, capturing essential personal and employment-related details.", "title", "People", "other:apiPath", "/people/{ID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Stores alternate names or aliases associated with a person, ensuring accurate name recognition for internal records and compliance purposes.", "title", "PeopleAdditionalNames", "other:apiPath", "/people/{ID}/additionalNames/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Contains audio recordings of name pronunciations, supporting accessibility and correct name articulation in workplace interactions.", "title", "PeopleAudioNamePronunciation", "other:apiPath", "/people/{ID}/audioNamePronunciation/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Maintains residential address details for individuals, facilitating accurate communication and legal documentation.", "title", "PeopleHomeAddresses", "other:apiPath", "/people/{ID}/homeAddresses/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Tracks usage and purpose classifications for home addresses, defining contexts in which the stored address information is utilized.", "title", "PeopleHomeAddressesUsageUsedFor", "other:apiPath", "/people/{ID}/homeAddresses/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "PeopleHomeAddresses", "other:repeatPath", "/usage/usedFor", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Stores and retrieves personal email addresses for employees and workers, ensuring effective communication outside of work-related channels.", "title", "PeopleHomeEmails", "other:apiPath", "/people/{ID}/homeEmails/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Defines the usage classification for home email addresses, ensuring clarity on when and how these emails are referenced.", "title", "PeopleHomeEmailsUsageUsedFor", "other:apiPath", "/people/{ID}/homeEmails/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "PeopleHomeEmails", "other:repeatPath", "/usage/usedFor", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Captures personal instant messaging account details, supporting flexible communication options beyond traditional email and phone.", "title", "PeopleHomeInstantMessengers", "other:apiPath", "/people/{ID}/homeInstantMessengers/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Establishes usage classifications for personal instant messenger accounts, ensuring clarity in work and non-work communication policies.", "title", "PeopleHomeInstantMessengersUsageUsedFor", "other:apiPath", "/people/{ID}/homeInstantMessengers/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "PeopleHomeInstantMessengers", "other:repeatPath", "/usage/usedFor", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Maintains personal contact numbers for individuals, ensuring up-to-date records for emergency contacts and personal outreach.", "title", "PeopleHomePhones", "other:apiPath", "/people/{ID}/homePhones/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Defines the intended usage of personal phone numbers, specifying contexts where they are referenced or required.", "title", "PeopleHomePhonesUsageUsedFor", "other:apiPath", "/people/{ID}/homePhones/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "PeopleHomePhones", "other:repeatPath", "/usage/usedFor", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Stores personal website URLs associated with an individual, allowing records of professional or social web presence.", "title", "PeopleHomeWebAddresses", "other:apiPath", "/people/{ID}/homeWebAddresses/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Categorizes the usage of stored home web addresses, defining their relevance within the organization.", "title", "PeopleHomeWebAddressesUsageUsedFor", "other:apiPath", "/people/{ID}/homeWebAddresses/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "PeopleHomeWebAddresses", "other:repeatPath", "/usage/usedFor", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Captures official legal name records, ensuring compliance with regulatory and identification requirements.", "title", "PeopleLegalName", "other:apiPath", "/people/{ID}/legalName/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Stores various personal attributes of an individual, such as birthdate, gender, marital status, and nationality, for Human Resources (HR) and compliance purposes.", "title", "PeoplePersonalInformation", "other:apiPath", "/people/{ID}/personalInformation/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Manages employee profile pictures and identification images, supporting security, recognition, and workplace directories.", "title", "PeoplePhotos", "other:apiPath", "/people/{ID}/photos/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Stores the person's preferred name, which can differ from their legal name, ensuring inclusivity and personalization in workplace interactions.", "title", "PeoplePreferredName", "other:apiPath", "/people/{ID}/preferredName/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Tracks publicly accessible contact details for employees or workers, supporting professional networking and corporate directories.", "title", "PeoplePublicContactInformation", "other:apiPath", "/people/{ID}/publicContactInformation/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Captures and retrieves work location details for employees, supporting accurate office assignments and logistical planning.", "title", "PeopleWorkAddresses", "other:apiPath", "/people/{ID}/workAddresses/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Classifies the intended usage of work addresses, defining their function within HR and organizational processes.", "title", "PeopleWorkAddressesUsageUsedFor", "other:apiPath", "/people/{ID}/workAddresses/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "PeopleWorkAddresses", "other:repeatPath", "/usage/usedFor", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Stores professional email addresses assigned to employees, ensuring secure and official work-related communication.", "title", "PeopleWorkEmails", "other:apiPath", "/people/{ID}/workEmails/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Defines usage contexts for work email addresses, distinguishing them from personal or external email use cases.", "title", "PeopleWorkEmailsUsageUsedFor", "other:apiPath", "/people/{ID}/workEmails/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "PeopleWorkEmails", "other:repeatPath", "/usage/usedFor", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Manages work-related instant messaging account details, enabling internal communication through designated corporate messaging platforms.", "title", "PeopleWorkInstantMessengers", "other:apiPath", "/people/{ID}/workInstantMessengers/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves information about how work-related instant messenger accounts are utilized within the organization, providing context on their specific usage and communication purposes.", "title", "PeopleWorkInstantMessengersUsageUsedFor", "other:apiPath", "/people/{ID}/workInstantMessengers/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "PeopleWorkInstantMessengers", "other:repeatPath", "/usage/usedFor", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Stores and retrieves work phone numbers associated with employees, enabling contact tracking and communication within the system.", "title", "PeopleWorkPhones", "other:apiPath", "/people/{ID}/workPhones/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Extracts details on how work phone numbers are utilized within the organization, offering insights into their assigned purposes and communication workflows.", "title", "PeopleWorkPhonesUsageUsedFor", "other:apiPath", "/people/{ID}/workPhones/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "PeopleWorkPhones", "other:repeatPath", "/usage/usedFor", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Maintains and retrieves work-related web addresses linked to employees, such as corporate websites or personal work profiles, for streamlined access to online resources.", "title", "PeopleWorkWebAddresses", "other:apiPath", "/people/{ID}/workWebAddresses/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Identifies and retrieves data on the designated use cases of work-related web addresses, ensuring proper classification of online resources.", "title", "PeopleWorkWebAddressesUsageUsedFor", "other:apiPath", "/people/{ID}/workWebAddresses/{subresourceID}", "other:apiPrefix", "/person/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "People", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "PeopleWorkWebAddresses", "other:repeatPath", "/usage/usedFor", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Retrieves the list of countries that are permitted for use in personal information records, ensuring compliance with organizational and regulatory policies.", "title", "PersonalInformationCountryAllowedCountryValues", "other:apiPath", "/values/personalInformationCountry/allowedCountry", "other:apiPrefix", "/person/v4", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Fetches the list of countries currently represented in the system based on existing personal information records, supporting analytics and reporting needs.", "title", "PersonalInformationCountryPopulatedCountryValues", "other:apiPath", "/values/personalInformationCountry/populatedCountry", "other:apiPrefix", "/person/v4", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Stores and retrieves details about specific phases within a project plan, tracking key milestones and timelines for effective project management.", "title", "PlanPhases", "other:apiPath", "/planPhases/{ID}", "other:apiPrefix", "/projects/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
    tds.add(new String[]{"TABLE", "desc", "Maintains a collection of tasks within a project plan, including assignments, deadlines, and dependencies for a given project or project phase.", "title", "PlanTasks", "other:apiPath", "/planTasks/{ID}", "other:apiPrefix", "/projects/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
    tds.add(new String[]{"VIEW", "desc", "Holds records of educational programs offered within the organization or institution, allowing retrieval of program details based on unique ID.", "title", "ProgramsOfStudy", "other:apiPath", "/programsOfStudy/{ID}", "other:apiPrefix", "/studentAcademicFoundation/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Links educational credentials with programs of study, enabling retrieval of relevant degrees, certifications, or qualifications associated with each program.", "title", "ProgramsOfStudyEducationalCredentials", "other:apiPath", "/programsOfStudy/{ID}", "other:apiPrefix", "/studentAcademicFoundation/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "ProgramsOfStudy", "other:repeatPath", "/educationalCredentials", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Stores predefined values related to different project plan phases, ensuring consistency in project phase classification and reporting.", "title", "ProjectPlanProjectPhasesValues", "other:apiPath", "/values/projectPlan/projectPhases", "other:apiPrefix", "/projects/v1", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Captures standard values associated with project plan phases, supporting structured project planning and tracking.", "title", "ProjectPlanProjectPlanPhasesValues", "other:apiPath", "/values/projectPlan/projectPlanPhases", "other:apiPrefix", "/projects/v1", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Maintains predefined task values related to project plans, facilitating consistency in task categorization and workflow automation.", "title", "ProjectPlanProjectPlanTasksValues", "other:apiPath", "/values/projectPlan/projectPlanTasks", "other:apiPrefix", "/projects/v1", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Contains structured data on predefined project task values, improving reporting accuracy and project task standardization.", "title", "ProjectPlanProjectTasksValues", "other:apiPath", "/values/projectPlan/projectTasks", "other:apiPrefix", "/projects/v1", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // Projects and its children below are insert-only TABLEs. Each child mirrors the parent's
    // flags: isInsertable "true" and isUpdateable and isDeletable "false".
    tds.add(new String[]{"TABLE", "desc", "Stores information about various projects, allowing retrieval of project metadata, statuses, and associated attributes for organizational planning and execution.", "title", "Projects", "other:apiPath", "/projects/{ID}", "other:apiPrefix", "/projects/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Maintains records of business events linked to projects, such as approvals, status updates, and key decision points, for auditing and tracking purposes.", "title", "ProjectsBusinessEventRecords", "other:apiPath", "/projects/{ID}", "other:apiPrefix", "/projects/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "Projects", "other:repeatPath", "/businessEventRecords", "other:supportLimitOffset", "true", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Stores group associations within projects, enabling retrieval of information about team structures, project roles, and collaborations.", "title", "ProjectsGroups", "other:apiPath", "/projects/{ID}", "other:apiPrefix", "/projects/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "Projects", "other:repeatPath", "/groups", "other:supportLimitOffset", "true", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Captures optional hierarchical structures within projects, allowing flexible organization and classification of project elements.", "title", "ProjectsOptionalHierarchies", "other:apiPath", "/projects/{ID}", "other:apiPrefix", "/projects/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "Projects", "other:repeatPath", "/optionalHierarchies", "other:supportLimitOffset", "true", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Tracks dependencies between different projects, providing insight into interrelated project timelines and potential scheduling conflicts.", "title", "ProjectsProjectDependencies", "other:apiPath", "/projects/{ID}", "other:apiPrefix", "/projects/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "Projects", "other:repeatPath", "/projectDependencies", "other:supportLimitOffset", "true", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Stores worktags associated with projects, helping in financial tracking, categorization, and reporting based on project-specific IDs.", "title", "ProjectsWorktags", "other:apiPath", "/projects/{ID}", "other:apiPrefix", "/projects/v1", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "Projects", "other:repeatPath", "/worktags", "other:supportLimitOffset", "true", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Manages and stores information about prospective candidates for recruitment, allowing for the creation and tracking of potential hires within the system.", "title", "Prospects", "other:apiPath", "/prospects/{ID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "false", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // Sliced child of an insert-only parent. Both parent and child have supportLimitOffset
    // "false", while the owned Prospects sub-resources further down use "true".
    tds.add(new String[]{"TABLE", "desc", "Associates prospects with candidate pools, facilitating segmentation of potential hires based on skill sets, experience, or job roles.", "title", "ProspectsCandidatePools", "other:apiPath", "/prospects/{ID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "true", "other:parentTable", "Prospects", "other:repeatPath", "/candidatePools", "other:supportLimitOffset", "false", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Stores tags linked to prospects, enabling categorization based on skills, experience, or recruitment status.", "title", "ProspectsCandidateTags", "other:apiPath", "/prospects/{ID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "true", "other:parentTable", "Prospects", "other:repeatPath", "/candidateTags", "other:supportLimitOffset", "false", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves educational background details for a specific prospect, providing insights into qualifications and academic history.", "title", "ProspectsEducations", "other:apiPath", "/prospects/{ID}/educations/{subresourceID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "Prospects", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Stores and retrieves work experience details of prospects, allowing recruiters to assess career history and job suitability.", "title", "ProspectsExperiences", "other:apiPath", "/prospects/{ID}/experiences/{subresourceID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "Prospects", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves the languages of a single prospect instance.", "title", "ProspectsLanguages", "other:apiPath", "/prospects/{ID}/languages/{subresourceID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "Prospects", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Links language abilities to a prospect\u2019s language records, detailing their proficiency levels and specific linguistic skills.", "title", "ProspectsLanguagesAbilities", "other:apiPath", "/prospects/{ID}/languages/{subresourceID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "Prospects", "other:parentRepeatPath", "/", "other:parentSliced", "false", "other:parentTable", "ProspectsLanguages", "other:repeatPath", "/abilities", "other:supportLimitOffset", "true", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Stores and retrieves resume attachments uploaded by prospects, ensuring easy access to applicant documentation.", "title", "ProspectsResumeAttachments", "other:apiPath", "/prospects/{ID}/resumeAttachments/{subresourceID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "Prospects", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"TABLE", "desc", "Retrieves the skills of a single prospect instance.", "title", "ProspectsSkills", "other:apiPath", "/prospects/{ID}/skills/{subresourceID}", "other:apiPrefix", "/recruiting/v4", "other:collectionOnly", "false", "other:isinternal", "true", "other:ownerTable", "Prospects", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Stores and retrieves purchase order details, including supplier information, order amounts, and transaction records.", "title", "PurchaseOrders", "other:apiPath", "/purchaseOrders/{ID}", "other:apiPrefix", "/procurement/v5", "other:collectionOnly", "false", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // The PurchaseOrders children all use parentSliced "true" and are read-only views under
    // "/procurement/v5".
    tds.add(new String[]{"VIEW", "desc", "Maintains billing address details associated with purchase orders, ensuring accurate invoicing and financial processing.", "title", "PurchaseOrdersBillToAddress", "other:apiPath", "/purchaseOrders/{ID}", "other:apiPrefix", "/procurement/v5", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "true", "other:parentTable", "PurchaseOrders", "other:repeatPath", "/billToAddress", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Stores detailed line items for goods included in purchase orders, providing transparency into ordered products, quantities, and costs.", "title", "PurchaseOrdersGoodsLines", "other:apiPath", "/purchaseOrders/{ID}", "other:apiPrefix", "/procurement/v5", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "true", "other:parentTable", "PurchaseOrders", "other:repeatPath", "/goodsLines", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Tracks service lines within project-based purchase orders, detailing services procured in connection with specific projects.", "title", "PurchaseOrdersProjectBasedServiceLines", "other:apiPath", "/purchaseOrders/{ID}", "other:apiPrefix", "/procurement/v5", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "true", "other:parentTable", "PurchaseOrders", "other:repeatPath", "/projectBasedServiceLines", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Maintains records of service-based line items in purchase orders, supporting procurement tracking and contract management.", "title", "PurchaseOrdersServiceLines", "other:apiPath", "/purchaseOrders/{ID}", "other:apiPrefix", "/procurement/v5", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "true", "other:parentTable", "PurchaseOrders", "other:repeatPath", "/serviceLines", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    tds.add(new String[]{"VIEW", "desc", "Stores tax codes applicable to purchase orders, ensuring correct tax calculations and compliance with financial regulations.", "title", "PurchaseOrdersTaxCodes", "other:apiPath", "/purchaseOrders/{ID}", "other:apiPrefix", "/procurement/v5", "other:collectionOnly", "false", "other:isinternal", "true", "other:parentRepeatPath", "/", "other:parentSliced", "true", "other:parentTable", "PurchaseOrders", "other:repeatPath", "/taxCodes", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
    // The last entry appended. Keeping ascending title order means new definitions are inserted by
    // title, not simply added at the end.
    tds.add(new String[]{"VIEW", "desc", "Stores relationships between various entities in the system to support data linking.", "title", "RelatesToRelatesToValues", "other:apiPath", "/values/relatesTo/relatesTo", "other:apiPrefix", "/performanceEnablement/v5", "other:collectionOnly", "true", "other:isinternal", "true", "other:repeatPath", "/", "other:supportLimitOffset", "true", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
  }

        /**
         * Each String[] appended here describes one table or view. Element 0 is the kind, "TABLE"
         * or "VIEW". The rest are key/value pairs, so every array has odd length. Keeping that
         * layout matters: a dropped key or value shifts every later pair and pairs each key with
         * the wrong value. Titles act as identifiers, since "other:parentTable" and
         * "other:ownerTable" in later rows refer to earlier rows by their title. Renaming a title
         * means updating every row that names it.
         */
        private static void addTableDescriptors(List<String[]> list) {
            // A top-level row carries "other:repeatPath" "/" and no parentTable or ownerTable. The
            // "{ID}" in apiPath is the single-record slot, and "other:collectionOnly" is "false"
            // because the path has that slot. The kind is "TABLE" and isInsertable is "true", yet
            // isUpdateable and isDeletable are "false". The three write flags are set
            // independently of the kind and of each other.
            list.add(new String[]{
                "TABLE", "desc", "Retrieves details for a specific request using its unique ID.", "title", "Requests",
                "other:apiPath", "/requests/{ID}", "other:apiPrefix", "/request/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // A nested row keeps its parent's apiPath and apiPrefix and points at the parent
            // through "other:parentTable". Its own repeatPath names the array inside the parent
            // record, here two levels deep. "other:parentSliced" is "true" here, while most nested
            // rows in this list use "false", so the value is chosen per row rather than inherited.
            // The row is writable for inserts even though it is nested.
            list.add(new String[]{
                "TABLE", "desc", "Contains answers submitted for questionnaire responses associated with specific requests.", "title", "RequestsQuestionnaireResponsesQuestionnaireAnswers",
                "other:apiPath", "/requests/{ID}", "other:apiPrefix", "/request/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "true",
                "other:parentTable", "Requests", "other:repeatPath", "/questionnaireResponses/questionnaireAnswers", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // This row has the same parent, path and parentSliced value as the row before it, but
            // it is a VIEW with all write flags "false". Rows sharing a parent do not share
            // permissions.
            list.add(new String[]{
                "VIEW", "desc", "Tracks the survey targets linked to questionnaire responses in request records.", "title", "RequestsQuestionnaireResponsesSurveyTarget",
                "other:apiPath", "/requests/{ID}", "other:apiPrefix", "/request/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "true",
                "other:parentTable", "Requests", "other:repeatPath", "/questionnaireResponses/surveyTarget", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // An apiPath with no "{ID}" segment goes with "other:collectionOnly" "true". That
            // pairing holds for every "/values/..." row in this list.
            list.add(new String[]{
                "VIEW", "desc", "Stores and categorizes different types of requests available in the system.", "title", "RequestTypes",
                "other:apiPath", "/types", "other:apiPrefix", "/request/v2",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // A child of a collection-only parent is collection-only as well, and it repeats the
            // parent's apiPath exactly. Here parentSliced is "false", unlike the sliced children
            // of Requests above.
            list.add(new String[]{
                "VIEW", "desc", "Defines the allowed resolution types for specific request categories.", "title", "RequestTypesAllowedRequestResolutions",
                "other:apiPath", "/types", "other:apiPrefix", "/request/v2",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "RequestTypes", "other:repeatPath", "/allowedRequestResolutions", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // "other:updateMethod" names the HTTP verb for updates. Only PATCH and PUT appear in
            // this list. Rows without the key are, in this list, also the ones with isUpdateable
            // "false". The reverse does not hold: some rows carry an updateMethod while
            // isUpdateable is "false".
            list.add(new String[]{
                "TABLE", "desc", "Manages purchase requisitions, tracking details such as requested items, approvers, and statuses.", "title", "Requisitions",
                "other:apiPath", "/requisitions/{ID}", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false"});
            // A sub-resource row uses "{subresourceID}" in its apiPath and links to its owner
            // through "other:ownerTable", not "other:parentTable". It has its own repeatPath "/",
            // so its records come from the sub-resource endpoint rather than from an array inside
            // the owner record. This is one of the few rows with isDeletable "true".
            list.add(new String[]{
                "TABLE", "desc", "Stores metadata and file content for attachments linked to requisitions.", "title", "RequisitionsAttachments",
                "other:apiPath", "/requisitions/{ID}/attachments/{subresourceID}", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Requisitions", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            // This is the first of a run of "/values/requisitionsGroup/..." lookups. They are all
            // read-only, collection-only VIEWs under the same apiPrefix. They differ only in desc,
            // title and the final path segment, so a new lookup in this group should follow the
            // same shape.
            list.add(new String[]{
                "VIEW", "desc", "Associates commodity codes with requisitions for classification and reporting.", "title", "RequisitionsGroupCommodityCodesValues",
                "other:apiPath", "/values/requisitionsGroup/commodityCodes", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Links requisitions to companies for organizational tracking.", "title", "RequisitionsGroupCompaniesValues",
                "other:apiPath", "/values/requisitionsGroup/companies", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Tracks the currencies used in grouped requisitions for international purchases.", "title", "RequisitionsGroupCurrenciesValues",
                "other:apiPath", "/values/requisitionsGroup/currencies", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Stores delivery location details related to grouped requisitions.", "title", "RequisitionsGroupDeliverToLocationValues",
                "other:apiPath", "/values/requisitionsGroup/deliverToLocation", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Links inventory sites to requisitions to manage stock and supply chain data.", "title", "RequisitionsGroupInventorySiteValues",
                "other:apiPath", "/values/requisitionsGroup/inventorySite", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Associates requisition line items with specific companies for cost allocation.", "title", "RequisitionsGroupLineCompanyValues",
                "other:apiPath", "/values/requisitionsGroup/lineCompany", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Tracks supplier ordering relationships for grouped requisitions.", "title", "RequisitionsGroupOrderFromConnectionValues",
                "other:apiPath", "/values/requisitionsGroup/orderFromConnection", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Defines Periodic Automatic Replenishment (PAR) locations for efficient inventory restocking.", "title", "RequisitionsGroupParLocationValues",
                "other:apiPath", "/values/requisitionsGroup/parLocation", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Lists users who initiated requisitions within a grouped dataset.", "title", "RequisitionsGroupRequestersValues",
                "other:apiPath", "/values/requisitionsGroup/requesters", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Tracks entities that generate purchase requisitions within the system.", "title", "RequisitionsGroupRequestingEntityValues",
                "other:apiPath", "/values/requisitionsGroup/requestingEntity", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Categorizes requisitions based on their purchasing needs.", "title", "RequisitionsGroupRequisitionTypesValues",
                "other:apiPath", "/values/requisitionsGroup/requisitionTypes", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Stores resolved worktag values assigned to grouped requisitions.", "title", "RequisitionsGroupResolvedWorktagsValues",
                "other:apiPath", "/values/requisitionsGroup/resolvedWorktags", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Links resource providers to grouped requisitions for procurement tracking.", "title", "RequisitionsGroupResourceProviderValues",
                "other:apiPath", "/values/requisitionsGroup/resourceProvider", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Stores shipping addresses linked to grouped requisitions.", "title", "RequisitionsGroupShipToAddressValues",
                "other:apiPath", "/values/requisitionsGroup/shipToAddress", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Associates sourcing buyers with grouped requisitions.", "title", "RequisitionsGroupSourcingBuyerValues",
                "other:apiPath", "/values/requisitionsGroup/sourcingBuyer", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Tracks spending categories for requisitions to facilitate financial analysis.", "title", "RequisitionsGroupSpendCategoryValues",
                "other:apiPath", "/values/requisitionsGroup/spendCategory", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Links supplier contracts to requisitions for contract-based purchasing.", "title", "RequisitionsGroupSupplierContractValues",
                "other:apiPath", "/values/requisitionsGroup/supplierContract", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Defines units of measurement used in grouped requisitions.", "title", "RequisitionsGroupUnitOfMeasureValues",
                "other:apiPath", "/values/requisitionsGroup/unitOfMeasure", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Associates worktags with grouped requisitions for financial tracking.", "title", "RequisitionsGroupWorktagsValues",
                "other:apiPath", "/values/requisitionsGroup/worktags", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // This row carries updateMethod "PATCH" while isInsertable, isUpdateable and
            // isDeletable are all "false". The presence of an update verb alone does not make a
            // row updatable.
            list.add(new String[]{
                "VIEW", "desc", "Retrieves purchase orders that were generated from requisitions.", "title", "RequisitionsPurchaseOrders",
                "other:apiPath", "/requisitions/{ID}", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "Requisitions", "other:repeatPath", "/purchaseOrders", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // The kind is VIEW and ownerTable links it to Requisitions through a "{subresourceID}"
            // path. Ownership rows can be read-only.
            list.add(new String[]{
                "VIEW", "desc", "Identifies purchase orders linked to a specific requisition.", "title", "RequisitionsRelatedPurchaseOrders",
                "other:apiPath", "/requisitions/{ID}/relatedPurchaseOrders/{subresourceID}", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Requisitions", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Manages line items within requisitions, including requested quantities and pricing.", "title", "RequisitionsRequisitionLines",
                "other:apiPath", "/requisitions/{ID}/requisitionLines/{subresourceID}", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Requisitions", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            // This row has both ownerTable and parentTable. The owner, Requisitions, supplies
            // "{ID}". The parent, RequisitionsRequisitionLines, is the sub-resource row whose
            // record holds the "/worktags" array. The apiPath matches the parent's, not the
            // owner's.
            list.add(new String[]{
                "TABLE", "desc", "Stores worktag values associated with requisition line items.", "title", "RequisitionsRequisitionLinesWorktags",
                "other:apiPath", "/requisitions/{ID}/requisitionLines/{subresourceID}", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Requisitions", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "RequisitionsRequisitionLines", "other:repeatPath", "/worktags", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            // The row is updatable but not insertable or deletable, with PATCH as the verb. Here
            // it is the update flag, not the insert flag, that is set on its own.
            list.add(new String[]{
                "TABLE", "desc", "Links worktags to requisitions at a header level for tracking and cost allocation.", "title", "RequisitionsWorktags",
                "other:apiPath", "/requisitions/{ID}", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "Requisitions", "other:repeatPath", "/worktags", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
            // Every RequisitionTemplates row, parent and children, is a read-only VIEW. Two of its
            // children, GoodsLines and ServiceLines, are sliced and the rest are not.
            list.add(new String[]{
                "VIEW", "desc", "Contains predefined requisition templates for streamlined purchasing processes.", "title", "RequisitionTemplates",
                "other:apiPath", "/requisitionTemplates/{ID}", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Links requisition templates to specific companies.", "title", "RequisitionTemplatesCompanies",
                "other:apiPath", "/requisitionTemplates/{ID}", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "RequisitionTemplates", "other:repeatPath", "/companies", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Stores details of goods line items within requisition templates.", "title", "RequisitionTemplatesGoodsLines",
                "other:apiPath", "/requisitionTemplates/{ID}", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "true",
                "other:parentTable", "RequisitionTemplates", "other:repeatPath", "/goodsLines", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Tracks location-based data for requisition templates.", "title", "RequisitionTemplatesLocations",
                "other:apiPath", "/requisitionTemplates/{ID}", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "RequisitionTemplates", "other:repeatPath", "/locations", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Manages service-related requisition line items within templates.", "title", "RequisitionTemplatesServiceLines",
                "other:apiPath", "/requisitionTemplates/{ID}", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "true",
                "other:parentTable", "RequisitionTemplates", "other:repeatPath", "/serviceLines", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Classifies requisition templates based on type and purpose.", "title", "RequisitionTemplatesTypes",
                "other:apiPath", "/requisitionTemplates/{ID}", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "RequisitionTemplates", "other:repeatPath", "/types", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Links worktags to requisition templates for financial reporting.", "title", "RequisitionTemplatesWorktags",
                "other:apiPath", "/requisitionTemplates/{ID}", "other:apiPrefix", "/procurement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "RequisitionTemplates", "other:repeatPath", "/worktags", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // The parent is a read-only VIEW, while its sub-resource
            // ResourceForecastLinesAllocations below is an insertable and updatable TABLE. Owner
            // and owned rows do not share write flags.
            list.add(new String[]{
                "VIEW", "desc", "Tracks projected resource allocations for planning and budgeting purposes.", "title", "ResourceForecastLines",
                "other:apiPath", "/resourceForecastLines/{ID}", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Manages specific allocations within resource forecast lines.", "title", "ResourceForecastLinesAllocations",
                "other:apiPath", "/resourceForecastLines/{ID}/allocations/{subresourceID}", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "ResourceForecastLines", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Defines status values for resource plan bookings.", "title", "ResourcePlanBookingStatusValues",
                "other:apiPath", "/values/resourcePlan/bookingStatus", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Lists currency types used in cost rate calculations for resource planning.", "title", "ResourcePlanCostRateCurrenciesValues",
                "other:apiPath", "/values/resourcePlan/costRateCurrencies", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // ResourcePlanLines is insertable only. Of its nested rows, ExcludedWorkers and
            // Requirements are insertable TABLEs and PendingWorkers and ProjectResources are
            // read-only VIEWs.
            list.add(new String[]{
                "TABLE", "desc", "Stores individual resource planning line items, detailing resource allocation.", "title", "ResourcePlanLines",
                "other:apiPath", "/resourcePlanLines/{ID}", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Tracks workers who are excluded from specific resource plans.", "title", "ResourcePlanLinesExcludedWorkers",
                "other:apiPath", "/resourcePlanLines/{ID}", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "ResourcePlanLines", "other:repeatPath", "/excludedWorkers", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Lists workers pending confirmation within resource plans.", "title", "ResourcePlanLinesPendingWorkers",
                "other:apiPath", "/resourcePlanLines/{ID}", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "ResourcePlanLines", "other:repeatPath", "/pendingWorkers", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Links resource plan lines to specific project resource assignments.", "title", "ResourcePlanLinesProjectResources",
                "other:apiPath", "/resourcePlanLines/{ID}", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "ResourcePlanLines", "other:repeatPath", "/projectResources", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Defines specific resource requirements within a resource plan.", "title", "ResourcePlanLinesRequirements",
                "other:apiPath", "/resourcePlanLines/{ID}", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "ResourcePlanLines", "other:repeatPath", "/requirements", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Categorizes different types of resource plan requirements based on project needs.", "title", "ResourcePlanRequirementCategoriesValues",
                "other:apiPath", "/values/resourcePlan/requirementCategories", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Defines different types of resource plan requirements based on project needs.", "title", "ResourcePlanRequirementsValues",
                "other:apiPath", "/values/resourcePlan/requirements", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Stores classifications of resources available for planning and allocation.", "title", "ResourcePlanResourceTypesValues",
                "other:apiPath", "/values/resourcePlan/resourceTypes", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Categorizes roles assigned to resources in project planning.", "title", "ResourcePlanRoleCategoriesValues",
                "other:apiPath", "/values/resourcePlan/roleCategories", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Tracks specific job roles within resource plans, detailing their responsibilities.", "title", "ResourcePlanRolesValues",
                "other:apiPath", "/values/resourcePlan/roles", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Manages unnamed resources within planning scenarios where exact assignments are not defined.", "title", "ResourcePlanUnnamedResourcesValues",
                "other:apiPath", "/values/resourcePlan/unnamedResources", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Groups workers together based on project or organizational criteria for planning.", "title", "ResourcePlanWorkerGroupsValues",
                "other:apiPath", "/values/resourcePlan/workerGroups", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Stores information about workers assigned to resource plans.", "title", "ResourcePlanWorkersValues",
                "other:apiPath", "/values/resourcePlan/workers", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Tracks workers intended to replace unnamed resources in project plans.", "title", "ResourcePlanWorkerToReplaceUnnamedResourcesValues",
                "other:apiPath", "/values/resourcePlan/workerToReplaceUnnamedResources", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // Scorecard results allow insert and delete but not update. The two nested rows that
            // follow allow only delete.
            list.add(new String[]{
                "TABLE", "desc", "Stores and retrieves scorecard evaluations used for performance tracking.", "title", "ScorecardResults",
                "other:apiPath", "/scorecardResults/{ID}", "other:apiPrefix", "/compensation/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "true"});
            // The repeatPath "/defaultScorecardGoalsResult/performanceScores" reaches through an
            // object into its array, two segments below the parent record.
            list.add(new String[]{
                "TABLE", "desc", "Retrieves performance scores from default scorecard goal evaluations.", "title", "ScorecardResultsDefaultScorecardGoalsResultPerformanceScores",
                "other:apiPath", "/scorecardResults/{ID}", "other:apiPrefix", "/compensation/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "ScorecardResults", "other:repeatPath", "/defaultScorecardGoalsResult/performanceScores", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "true"});
            list.add(new String[]{
                "TABLE", "desc", "Retrieves profile-based scorecard goal results for performance analysis.", "title", "ScorecardResultsProfileScorecardGoalsResult",
                "other:apiPath", "/scorecardResults/{ID}", "other:apiPrefix", "/compensation/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "ScorecardResults", "other:repeatPath", "/profileScorecardGoalsResult", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "true"});
            // Scorecards and its nested rows use "PUT" as the update method. Most writable rows in
            // this list use "PATCH".
            list.add(new String[]{
                "TABLE", "desc", "Manages compensation scorecard data for performance-based evaluations.", "title", "Scorecards",
                "other:apiPath", "/scorecards/{ID}", "other:apiPrefix", "/compensation/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PUT", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            list.add(new String[]{
                "TABLE", "desc", "Stores default scorecard goals for use in performance assessments.", "title", "ScorecardsDefaultScorecardGoals",
                "other:apiPath", "/scorecards/{ID}", "other:apiPrefix", "/compensation/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "Scorecards", "other:repeatPath", "/defaultScorecardGoals", "other:supportLimitOffset", "true",
                "other:updateMethod", "PUT", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            list.add(new String[]{
                "TABLE", "desc", "Links scorecards to profiles for tracking and managing performance results.", "title", "ScorecardsScorecardProfiles",
                "other:apiPath", "/scorecards/{ID}", "other:apiPrefix", "/compensation/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "Scorecards", "other:repeatPath", "/scorecardProfiles", "other:supportLimitOffset", "true",
                "other:updateMethod", "PUT", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            list.add(new String[]{
                "VIEW", "desc", "Defines available options for sending back items in approval workflows.", "title", "SendBackToValues",
                "other:apiPath", "/values/sendBack/to", "other:apiPrefix", "/businessProcess/v1",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // The desc value is the empty string here. Other rows further down also have an empty
            // desc, so code reading this array must accept an empty desc.
            list.add(new String[]{
                "VIEW", "desc", "", "title", "ServiceTeamsGroupServiceTeamsValues",
                "other:apiPath", "/values/serviceTeamsGroup/serviceTeams", "other:apiPrefix", "/helpCase/v4",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // This is the nested array of a collection-only values row. It keeps that row's
            // apiPath and collection-only setting.
            list.add(new String[]{
                "VIEW", "desc", "Reads /members entries from the ServiceTeamsGroupServiceTeamsValues table.", "title", "ServiceTeamsGroupServiceTeamsValuesMembers",
                "other:apiPath", "/values/serviceTeamsGroup/serviceTeams", "other:apiPrefix", "/helpCase/v4",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "ServiceTeamsGroupServiceTeamsValues", "other:repeatPath", "/members", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // "other:supportLimitOffset" is "false" here, as on the StudentsHolds rows. These rows
            // opt out of limit/offset paging while most rows in the list keep it "true".
            list.add(new String[]{
                "VIEW", "desc", "Stores student records, including enrollment and academic details.", "title", "Students",
                "other:apiPath", "/students/{ID}", "other:apiPrefix", "/studentEngagement/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "false",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // The apiPrefix differs from the Students owner row: "/studentCore/v1" here against
            // "/studentEngagement/v1" there. A sub-resource row carries its own prefix and does
            // not take the owner's.
            list.add(new String[]{
                "VIEW", "desc", "Retrieves a collection of Apply Student Hold Events.", "title", "StudentsApplyHoldEvents",
                "other:apiPath", "/students/{ID}/applyHoldEvents/{subresourceID}", "other:apiPrefix", "/studentCore/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Students", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Reads /typeContext entries from the StudentsApplyHoldEvents table.", "title", "StudentsApplyHoldEventsTypeContext",
                "other:apiPath", "/students/{ID}/applyHoldEvents/{subresourceID}", "other:apiPrefix", "/studentCore/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Students", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "StudentsApplyHoldEvents", "other:repeatPath", "/typeContext", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // StudentsHolds has "other:supportLimitOffset" "false", and so do its two nested rows.
            // The other Students sub-resources below keep it "true".
            list.add(new String[]{
                "VIEW", "desc", "DEPRECATED. Managed student holds assigned to specific student IDs.", "title", "StudentsHolds",
                "other:apiPath", "/students/{ID}/holds/{subresourceID}", "other:apiPrefix", "/studentEngagement/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Students", "other:repeatPath", "/", "other:supportLimitOffset", "false",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // The repeatPath "/overrideEvent/holdTypes" reaches through an object into its array
            // inside each hold record.
            list.add(new String[]{
                "VIEW", "desc", "Stores override events related to student hold types.", "title", "StudentsHoldsOverrideEventHoldTypes",
                "other:apiPath", "/students/{ID}/holds/{subresourceID}", "other:apiPrefix", "/studentEngagement/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Students", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "StudentsHolds", "other:repeatPath", "/overrideEvent/holdTypes", "other:supportLimitOffset", "false",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Links student holds to their respective type contexts.", "title", "StudentsHoldsTypeContexts",
                "other:apiPath", "/students/{ID}/holds/{subresourceID}", "other:apiPrefix", "/studentEngagement/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Students", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "StudentsHolds", "other:repeatPath", "/typeContexts", "other:supportLimitOffset", "false",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves a collection of immigration events.", "title", "StudentsImmigrationEvents",
                "other:apiPath", "/students/{ID}/immigrationEvents/{subresourceID}", "other:apiPrefix", "/studentCore/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Students", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Reads /dependentImmigrationData entries from the StudentsImmigrationEvents table.", "title", "StudentsImmigrationEventsDependentImmigrationData",
                "other:apiPath", "/students/{ID}/immigrationEvents/{subresourceID}", "other:apiPrefix", "/studentCore/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Students", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "StudentsImmigrationEvents", "other:repeatPath", "/dependentImmigrationData", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // This is the only writable Students row. It takes inserts and PATCH updates, but not
            // deletes.
            list.add(new String[]{
                "TABLE", "desc", "Stores student payment transactions and billing information.", "title", "StudentsPayments",
                "other:apiPath", "/students/{ID}/payments/{subresourceID}", "other:apiPrefix", "/studentFinance/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Students", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false"});
            // This nested row has parentTable Students and no ownerTable. It reads
            // "/primaryStudentRecord" from within the student record itself.
            list.add(new String[]{
                "VIEW", "desc", "Retrieves the primary student record associated with an individual.", "title", "StudentsPrimaryStudentRecord",
                "other:apiPath", "/students/{ID}", "other:apiPrefix", "/studentEngagement/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "Students", "other:repeatPath", "/primaryStudentRecord", "other:supportLimitOffset", "false",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves a collection of residence information for the specified student ID.", "title", "StudentsResidencies",
                "other:apiPath", "/students/{ID}/residencies/{subresourceID}", "other:apiPrefix", "/studentCore/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Students", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Reads /documents entries from the StudentsResidencies table.", "title", "StudentsResidenciesDocuments",
                "other:apiPath", "/students/{ID}/residencies/{subresourceID}", "other:apiPrefix", "/studentCore/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Students", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "StudentsResidencies", "other:repeatPath", "/documents", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Reads /events entries from the StudentsResidencies table.", "title", "StudentsResidenciesEvents",
                "other:apiPath", "/students/{ID}/residencies/{subresourceID}", "other:apiPrefix", "/studentCore/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Students", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "StudentsResidencies", "other:repeatPath", "/events", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Reads /institutionalAcademicUnits entries from the StudentsResidencies table.", "title", "StudentsResidenciesInstitutionalAcademicUnits",
                "other:apiPath", "/students/{ID}/residencies/{subresourceID}", "other:apiPrefix", "/studentCore/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Students", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "StudentsResidencies", "other:repeatPath", "/institutionalAcademicUnits", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // SuccessionPlanEvents takes inserts only. Its attachments row is insertable, its
            // comments row is read-only, and its candidates sub-resource supports the full insert,
            // update and delete set.
            list.add(new String[]{
                "TABLE", "desc", "Get Succession Plan Events", "title", "SuccessionPlanEvents",
                "other:apiPath", "/successionPlanEvents/{ID}", "other:apiPrefix", "/talentManagement/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Reads /businessProcessParameters/attachments entries from the SuccessionPlanEvents table.", "title", "SuccessionPlanEventsBusinessProcessParametersAttachments",
                "other:apiPath", "/successionPlanEvents/{ID}", "other:apiPrefix", "/talentManagement/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "SuccessionPlanEvents", "other:repeatPath", "/businessProcessParameters/attachments", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Reads /businessProcessParameters/comments entries from the SuccessionPlanEvents table.", "title", "SuccessionPlanEventsBusinessProcessParametersComments",
                "other:apiPath", "/successionPlanEvents/{ID}", "other:apiPrefix", "/talentManagement/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "SuccessionPlanEvents", "other:repeatPath", "/businessProcessParameters/comments", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Retrieves a collection of information for succession plan candidates for a succession plan event.", "title", "SuccessionPlanEventsCandidates",
                "other:apiPath", "/successionPlanEvents/{ID}/candidates/{subresourceID}", "other:apiPrefix", "/talentManagement/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "SuccessionPlanEvents", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            list.add(new String[]{
                "VIEW", "desc", "Reads /successionCandidates entries from the SuccessionPlanEvents table.", "title", "SuccessionPlanEventsSuccessionCandidates",
                "other:apiPath", "/successionPlanEvents/{ID}", "other:apiPrefix", "/talentManagement/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "SuccessionPlanEvents", "other:repeatPath", "/successionCandidates", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // Another values lookup with an empty desc.
            list.add(new String[]{
                "VIEW", "desc", "", "title", "SuccessionPlanMembersValues",
                "other:apiPath", "/values/successionPlan/members", "other:apiPrefix", "/talentManagement/v2",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "", "title", "SuccessionPlanReadinessValues",
                "other:apiPath", "/values/successionPlan/readiness", "other:apiPrefix", "/talentManagement/v2",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Get succession plans", "title", "SuccessionPlans",
                "other:apiPath", "/successionPlans/{ID}", "other:apiPrefix", "/talentManagement/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Reads /successionCandidates entries from the SuccessionPlans table.", "title", "SuccessionPlansSuccessionCandidates",
                "other:apiPath", "/successionPlans/{ID}", "other:apiPrefix", "/talentManagement/v2",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "SuccessionPlans", "other:repeatPath", "/successionCandidates", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "", "title", "SuccessionPlanStrategiesValues",
                "other:apiPath", "/values/successionPlan/strategies", "other:apiPrefix", "/talentManagement/v2",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Stores data related to supervisory organizations and their hierarchies.", "title", "SupervisoryOrganizations",
                "other:apiPath", "/supervisoryOrganizations/{ID}", "other:apiPrefix", "/common/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // The owner row SupervisoryOrganizations uses "/common/v1", but these sub-resources
            // use "/staffing/v7". Requests for them go out under a different prefix than the
            // owner's.
            list.add(new String[]{
                "VIEW", "desc", "Tracks individual members within a supervisory organization.", "title", "SupervisoryOrganizationsMembers",
                "other:apiPath", "/supervisoryOrganizations/{ID}/members/{subresourceID}", "other:apiPrefix", "/staffing/v7",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "SupervisoryOrganizations", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Stores organizational chart details for a supervisory organization.", "title", "SupervisoryOrganizationsOrgChart",
                "other:apiPath", "/supervisoryOrganizations/{ID}/orgChart/{subresourceID}", "other:apiPrefix", "/staffing/v7",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "SupervisoryOrganizations", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves subordinates linked to a supervisory organization's org chart.", "title", "SupervisoryOrganizationsOrgChartSubordinates",
                "other:apiPath", "/supervisoryOrganizations/{ID}/orgChart/{subresourceID}", "other:apiPrefix", "/staffing/v7",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "SupervisoryOrganizations", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "SupervisoryOrganizationsOrgChart", "other:repeatPath", "/subordinates", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // The repeatPath "/superior/managers" reads the managers array inside the "superior"
            // object of each org-chart record.
            list.add(new String[]{
                "VIEW", "desc", "Tracks superior managers within a supervisory organization's hierarchy.", "title", "SupervisoryOrganizationsOrgChartSuperiorManagers",
                "other:apiPath", "/supervisoryOrganizations/{ID}/orgChart/{subresourceID}", "other:apiPrefix", "/staffing/v7",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "SupervisoryOrganizations", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "SupervisoryOrganizationsOrgChart", "other:repeatPath", "/superior/managers", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // This row goes back to the owner's "/common/v1" prefix, so the prefix is set row by
            // row even among siblings.
            list.add(new String[]{
                "VIEW", "desc", "Stores worker details within specific supervisory organizations.", "title", "SupervisoryOrganizationsWorkers",
                "other:apiPath", "/supervisoryOrganizations/{ID}/workers/{subresourceID}", "other:apiPrefix", "/common/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "SupervisoryOrganizations", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Manages supplier contracts, including agreements, terms, and conditions.", "title", "SupplierContracts",
                "other:apiPath", "/supplierContracts/{ID}", "other:apiPrefix", "/contractCompliance/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Links supplier contracts to associated product or service catalogs.", "title", "SupplierContractsCatalogs",
                "other:apiPath", "/supplierContracts/{ID}", "other:apiPrefix", "/contractCompliance/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "SupplierContracts", "other:repeatPath", "/catalogs", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Tracks charge control policies for supplier contracts.", "title", "SupplierContractsChargeControls",
                "other:apiPath", "/supplierContracts/{ID}", "other:apiPrefix", "/contractCompliance/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "SupplierContracts", "other:repeatPath", "/chargeControls", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Manages multiple participant entries within supplier contracts.", "title", "SupplierContractsMultiParticipants",
                "other:apiPath", "/supplierContracts/{ID}", "other:apiPrefix", "/contractCompliance/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "SupplierContracts", "other:repeatPath", "/multiParticipants", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Stores multi-supplier contract details, linking contracts to multiple vendors.", "title", "SupplierContractsMultiSuppliers",
                "other:apiPath", "/supplierContracts/{ID}", "other:apiPrefix", "/contractCompliance/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "SupplierContracts", "other:repeatPath", "/multiSuppliers", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // Of the SupplierContracts children, only ServiceLines is marked parentSliced "true".
            list.add(new String[]{
                "VIEW", "desc", "Tracks service line details within supplier contracts.", "title", "SupplierContractsServiceLines",
                "other:apiPath", "/supplierContracts/{ID}", "other:apiPrefix", "/contractCompliance/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "true",
                "other:parentTable", "SupplierContracts", "other:repeatPath", "/serviceLines", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Stores supplier invoice requests, including approval and payment details.", "title", "SupplierInvoiceRequests",
                "other:apiPath", "/supplierInvoiceRequests/{ID}", "other:apiPrefix", "/accountsPayable/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // The attachments sub-resource is insertable even though its owner is insert-only and
            // its lines are read-only.
            list.add(new String[]{
                "TABLE", "desc", "Manages attachments linked to supplier invoice requests.", "title", "SupplierInvoiceRequestsAttachments",
                "other:apiPath", "/supplierInvoiceRequests/{ID}/attachments/{subresourceID}", "other:apiPrefix", "/accountsPayable/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "SupplierInvoiceRequests", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Tracks individual line items within supplier invoice requests.", "title", "SupplierInvoiceRequestsLines",
                "other:apiPath", "/supplierInvoiceRequests/{ID}/lines/{subresourceID}", "other:apiPrefix", "/accountsPayable/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "SupplierInvoiceRequests", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Stores item identifier data for supplier invoice request line items.", "title", "SupplierInvoiceRequestsLinesItemIdentifiers",
                "other:apiPath", "/supplierInvoiceRequests/{ID}/lines/{subresourceID}", "other:apiPrefix", "/accountsPayable/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "SupplierInvoiceRequests", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "SupplierInvoiceRequestsLines", "other:repeatPath", "/itemIdentifiers", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Links item tags to supplier invoice request line items.", "title", "SupplierInvoiceRequestsLinesItemTags",
                "other:apiPath", "/supplierInvoiceRequests/{ID}/lines/{subresourceID}", "other:apiPrefix", "/accountsPayable/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "SupplierInvoiceRequests", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "SupplierInvoiceRequestsLines", "other:repeatPath", "/itemTags", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Manages cost distribution across split line items within supplier invoices.", "title", "SupplierInvoiceRequestsLinesSplits",
                "other:apiPath", "/supplierInvoiceRequests/{ID}/lines/{subresourceID}", "other:apiPrefix", "/accountsPayable/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "SupplierInvoiceRequests", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "SupplierInvoiceRequestsLines", "other:repeatPath", "/splits", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Associates worktags with supplier invoice request line items.", "title", "SupplierInvoiceRequestsLinesWorktags",
                "other:apiPath", "/supplierInvoiceRequests/{ID}/lines/{subresourceID}", "other:apiPrefix", "/accountsPayable/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "SupplierInvoiceRequests", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "SupplierInvoiceRequestsLines", "other:repeatPath", "/worktags", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves real-time system metrics, including active sessions, queued tasks, and performance data.", "title", "SystemMetricsOverview",
                "other:apiPath", "/systemMetricsOverview/{ID}", "other:apiPrefix", "/systemMetrics/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Retrieves a collection of task resources, including metadata and dependencies associated with tasks within Workday.", "title", "TaskResources",
                "other:apiPath", "/taskResources/{ID}", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            list.add(new String[]{
                "TABLE", "desc", "Fetches project resource data linked to tasks, enabling project tracking and resource allocation analysis.", "title", "TaskResourcesProjectResources",
                "other:apiPath", "/taskResources/{ID}", "other:apiPrefix", "/projects/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "TaskResources", "other:repeatPath", "/projectResources", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            // An insertable TABLE with a collection-only path. Inserts are allowed here without a
            // "{ID}" segment.
            list.add(new String[]{
                "TABLE", "desc", "Retrieves a single or a collection of State Unemployment Insurance (SUI) tax rates configured for different company entities.", "title", "TaxRates",
                "other:apiPath", "/taxRates", "other:apiPrefix", "/payroll/v2",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Fetches company-specific tax rate values, including applicable tax jurisdictions and employer-specific rates.", "title", "TaxRatesGroupCompanyInstancesValues",
                "other:apiPath", "/values/taxRatesGroup/companyInstances", "other:apiPrefix", "/payroll/v2",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Provides a list of state-level tax rate values applicable to an organization’s payroll processing.", "title", "TaxRatesGroupStateInstancesValues",
                "other:apiPath", "/values/taxRatesGroup/stateInstances", "other:apiPrefix", "/payroll/v2",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves a collection of time attestation prompts for a time clock event.", "title", "TimeAttestationPrompts",
                "other:apiPath", "/timeAttestationPrompts", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Reads /responses entries from the TimeAttestationPrompts table.", "title", "TimeAttestationPromptsResponses",
                "other:apiPath", "/timeAttestationPrompts", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "TimeAttestationPrompts", "other:repeatPath", "/responses", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // TimeClockEvents and its WorkerTimeAttestations child both use PUT and allow all
            // three writes.
            list.add(new String[]{
                "TABLE", "desc", "Retrieves a collection of time clock entries for a worker within a specified date range, capturing punch-in/out details and timestamps.", "title", "TimeClockEvents",
                "other:apiPath", "/timeClockEvents/{ID}", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PUT", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            list.add(new String[]{
                "TABLE", "desc", "Reads /workerTimeAttestations entries from the TimeClockEvents table.", "title", "TimeClockEventsWorkerTimeAttestations",
                "other:apiPath", "/timeClockEvents/{ID}", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "TimeClockEvents", "other:repeatPath", "/workerTimeAttestations", "other:supportLimitOffset", "true",
                "other:updateMethod", "PUT", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            list.add(new String[]{
                "VIEW", "desc", "Lists possible status values for time-off requests, including pending, approved, denied, and processed states.", "title", "TimeOffStatusValues",
                "other:apiPath", "/values/timeOff/status", "other:apiPrefix", "/absenceManagement/v3",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves the default time entry codes mapped to different time types, ensuring correct classification of recorded time.", "title", "TimeTypesDefaultTimeEntryCodeValues",
                "other:apiPath", "/values/timeTypes/defaultTimeEntryCode", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Links time types to specific project plan tasks, enabling accurate tracking of billable and non-billable work hours.", "title", "TimeTypesProjectPlanTasksValues",
                "other:apiPath", "/values/timeTypes/projectPlanTasks", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Maps time types to projects, ensuring correct assignment of hours worked within Workday’s project management framework.", "title", "TimeTypesProjectsValues",
                "other:apiPath", "/values/timeTypes/projects", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Provides a list of valid time entry codes associated with different time types used in Workday’s time-tracking module.", "title", "TimeTypesTimeEntryCodesValues",
                "other:apiPath", "/values/timeTypes/timeEntryCodes", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves a collection of validation rules applied to time entry submissions, ensuring compliance with business policies.", "title", "TimeValidations",
                "other:apiPath", "/timeValidations", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Lists the reasons associated with an employee's time-out entries, such as break periods, end-of-shift, or off-site work.", "title", "TimeValuesOutReasonValues",
                "other:apiPath", "/values/timeValues/outReason", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "", "title", "TimeValuesPositionsValues",
                "other:apiPath", "/values/timeValues/positions", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves a list of valid time zones associated with workers to support accurate time-tracking and reporting.", "title", "TimeValuesWorkerTimeZoneValues",
                "other:apiPath", "/values/timeValues/workerTimeZone", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves all supported Graph API versions.", "title", "Versions",
                "other:apiPath", "/versions/{ID}", "other:apiPrefix", "/graph/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "false",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // "other:changeTableMode" "collection" appears only on the
            // WorkContactInformationChanges rows. These rows also have no parentTable or
            // ownerTable even though their paths contain "{subresourceID}". The addresses row uses
            // PUT, while its siblings below use PATCH.
            list.add(new String[]{
                "TABLE", "desc", "Represents address updates pending approval as part of a worker's contact information change process.", "title", "WorkContactInformationChangesAddresses",
                "other:apiPath", "/workContactInformationChanges/{ID}/addresses/{subresourceID}", "other:apiPrefix", "/person/v4",
                "other:changeTableMode", "collection", "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PUT", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            list.add(new String[]{
                "TABLE", "desc", "Retrieves all email address changes staged for update as part of a Workday business process.", "title", "WorkContactInformationChangesEmailAddresses",
                "other:apiPath", "/workContactInformationChanges/{ID}/emailAddresses/{subresourceID}", "other:apiPrefix", "/person/v4",
                "other:changeTableMode", "collection", "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            list.add(new String[]{
                "TABLE", "desc", "Captures pending updates to a worker’s instant messaging details within the Workday system.", "title", "WorkContactInformationChangesInstantMessengers",
                "other:apiPath", "/workContactInformationChanges/{ID}/instantMessengers/{subresourceID}", "other:apiPrefix", "/person/v4",
                "other:changeTableMode", "collection", "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            list.add(new String[]{
                "TABLE", "desc", "Records phone number changes for a worker before they are officially updated in Workday.", "title", "WorkContactInformationChangesPhoneNumbers",
                "other:apiPath", "/workContactInformationChanges/{ID}/phoneNumbers/{subresourceID}", "other:apiPrefix", "/person/v4",
                "other:changeTableMode", "collection", "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            list.add(new String[]{
                "TABLE", "desc", "Tracks updates to a worker's web address details, such as personal or professional websites, awaiting approval.", "title", "WorkContactInformationChangesWebAddresses",
                "other:apiPath", "/workContactInformationChanges/{ID}/webAddresses/{subresourceID}", "other:apiPrefix", "/person/v4",
                "other:changeTableMode", "collection", "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            // Workers is read from "/absenceManagement/v3". Its sub-resources below pick their own
            // prefixes, such as "/performanceEnablement/v5", "/staffing/v7" and "/common/v1".
            list.add(new String[]{
                "VIEW", "desc", "Retrieves detailed worker records, including employment history, job assignments, and organizational roles.", "title", "Workers",
                "other:apiPath", "/workers/{ID}", "other:apiPrefix", "/absenceManagement/v3",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Fetches additional job assignments linked to workers who hold multiple positions within an organization.", "title", "WorkersAdditionalJobs",
                "other:apiPath", "/workers/{ID}", "other:apiPrefix", "/absenceManagement/v3",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "Workers", "other:repeatPath", "/additionalJobs", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Retrieves feedback events given to or about a worker, including manager and peer reviews.", "title", "WorkersAnytimeFeedbackEvents",
                "other:apiPath", "/workers/{ID}/anytimeFeedbackEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Fetches attachments associated with business process events related to anytime feedback.", "title", "WorkersAnytimeFeedbackEventsBusinessProcessParametersAttachments",
                "other:apiPath", "/workers/{ID}/anytimeFeedbackEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersAnytimeFeedbackEvents", "other:repeatPath", "/businessProcessParameters/attachments", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves comments linked to anytime feedback events recorded as part of Workday's business process workflow.", "title", "WorkersAnytimeFeedbackEventsBusinessProcessParametersComments",
                "other:apiPath", "/workers/{ID}/anytimeFeedbackEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersAnytimeFeedbackEvents", "other:repeatPath", "/businessProcessParameters/comments", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Lists additional workers referenced in a feedback event, providing context on multi-person evaluations.", "title", "WorkersAnytimeFeedbackEventsFeedbackAlsoAbout",
                "other:apiPath", "/workers/{ID}/anytimeFeedbackEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersAnytimeFeedbackEvents", "other:repeatPath", "/feedbackAlsoAbout", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Links feedback events that are related to one another, helping track performance review history.", "title", "WorkersAnytimeFeedbackEventsRelatedFeedbackEvents",
                "other:apiPath", "/workers/{ID}/anytimeFeedbackEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersAnytimeFeedbackEvents", "other:repeatPath", "/relatedFeedbackEvents", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Lists workers notified about a specific feedback event, including managers and HR personnel.", "title", "WorkersAnytimeFeedbackEventsWorkersToNotify",
                "other:apiPath", "/workers/{ID}/anytimeFeedbackEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersAnytimeFeedbackEvents", "other:repeatPath", "/workersToNotify", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Retrieves historical and pending changes to a worker’s business title, tracking career progression.", "title", "WorkersBusinessTitleChanges",
                "other:apiPath", "/workers/{ID}/businessTitleChanges/{subresourceID}", "other:apiPrefix", "/common/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Retrieves detailed information on a worker’s check-in records, including topics discussed and feedback received.", "title", "WorkersCheckIns",
                "other:apiPath", "/workers/{ID}/checkIns/{subresourceID}", "other:apiPrefix", "/staffing/v7",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            // This is deletable but neither insertable nor updatable, even though the row lists
            // PATCH as its update method. The same holds for
            // WorkersCheckInTopicsAssociatedCheckIns.
            list.add(new String[]{
                "TABLE", "desc", "Lists topics associated with check-in meetings, providing insights into recurring themes in discussions.", "title", "WorkersCheckInsAssociatedTopics",
                "other:apiPath", "/workers/{ID}/checkIns/{subresourceID}", "other:apiPrefix", "/staffing/v7",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersCheckIns", "other:repeatPath", "/associatedTopics", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "true"});
            list.add(new String[]{
                "TABLE", "desc", "Fetches attachments related to worker check-ins, such as documents or notes shared during a session.", "title", "WorkersCheckInsCheckInAttachments",
                "other:apiPath", "/workers/{ID}/checkIns/{subresourceID}", "other:apiPrefix", "/staffing/v7",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersCheckIns", "other:repeatPath", "/checkInAttachments", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            list.add(new String[]{
                "TABLE", "desc", "Retrieves a collection of discussion topics covered in worker check-ins, aiding in performance management.", "title", "WorkersCheckInTopics",
                "other:apiPath", "/workers/{ID}/checkInTopics/{subresourceID}", "other:apiPrefix", "/staffing/v7",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            list.add(new String[]{
                "TABLE", "desc", "Lists check-in sessions that reference a specific topic, useful for tracking recurring discussions over time.", "title", "WorkersCheckInTopicsAssociatedCheckIns",
                "other:apiPath", "/workers/{ID}/checkInTopics/{subresourceID}", "other:apiPrefix", "/staffing/v7",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersCheckInTopics", "other:repeatPath", "/associatedCheckIns", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "true"});
            list.add(new String[]{
                "TABLE", "desc", "Fetches files or supporting materials attached to check-in topics for enhanced documentation.", "title", "WorkersCheckInTopicsCheckInTopicAttachments",
                "other:apiPath", "/workers/{ID}/checkInTopics/{subresourceID}", "other:apiPrefix", "/staffing/v7",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersCheckInTopics", "other:repeatPath", "/checkInTopicAttachments", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true"});
            // Development items are update-only. Their nested rows are read-only VIEWs that still
            // carry the PATCH update method.
            list.add(new String[]{
                "TABLE", "desc", "Retrieves development items for a worker, including skill-building tasks and career advancement plans.", "title", "WorkersDevelopmentItems",
                "other:apiPath", "/workers/{ID}/developmentItems/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Lists categories associated with a worker’s development items, such as leadership training or technical skill development.", "title", "WorkersDevelopmentItemsCategory",
                "other:apiPath", "/workers/{ID}/developmentItems/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersDevelopmentItems", "other:repeatPath", "/category", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Links development items to broader career goals, helping employees align training with job expectations.", "title", "WorkersDevelopmentItemsRelatesTo",
                "other:apiPath", "/workers/{ID}/developmentItems/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersDevelopmentItems", "other:repeatPath", "/relatesTo", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves specific skills associated with a worker’s development plan, aiding in competency tracking.", "title", "WorkersDevelopmentItemsSkills",
                "other:apiPath", "/workers/{ID}/developmentItems/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersDevelopmentItems", "other:repeatPath", "/skills", "other:supportLimitOffset", "true",
                "other:updateMethod", "PATCH", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves a list of direct reports for a worker, providing insight into hierarchical relationships.", "title", "WorkersDirectReports",
                "other:apiPath", "/workers/{ID}/directReports/{subresourceID}", "other:apiPrefix", "/common/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves a list of absence types available to a worker, such as vacation, sick leave, or parental leave, based on their eligibility and company policies.", "title", "WorkersEligibleAbsenceTypes",
                "other:apiPath", "/workers/{ID}/eligibleAbsenceTypes/{subresourceID}", "other:apiPrefix", "/absenceManagement/v3",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Fetches the predefined reasons associated with each eligible absence type, ensuring proper classification and compliance with leave policies.", "title", "WorkersEligibleAbsenceTypesAbsenceReasons",
                "other:apiPath", "/workers/{ID}/eligibleAbsenceTypes/{subresourceID}", "other:apiPrefix", "/absenceManagement/v3",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersEligibleAbsenceTypes", "other:repeatPath", "/absenceReasons", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves any additional fields linked to absence types, such as required approvals, supporting documentation, or specific absence conditions.", "title", "WorkersEligibleAbsenceTypesAdditionalFields",
                "other:apiPath", "/workers/{ID}/eligibleAbsenceTypes/{subresourceID}", "other:apiPrefix", "/absenceManagement/v3",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersEligibleAbsenceTypes", "other:repeatPath", "/additionalFields", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Provides details on how eligible absence types vary by worker position, ensuring position-based leave eligibility is correctly managed.", "title", "WorkersEligibleAbsenceTypesPosition",
                "other:apiPath", "/workers/{ID}/eligibleAbsenceTypes/{subresourceID}", "other:apiPrefix", "/absenceManagement/v3",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersEligibleAbsenceTypes", "other:repeatPath", "/position", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Reads /worktags entries from the WorkersEligibleAbsenceTypes table.", "title", "WorkersEligibleAbsenceTypesWorktags",
                "other:apiPath", "/workers/{ID}/eligibleAbsenceTypes/{subresourceID}", "other:apiPrefix", "/absenceManagement/v3",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersEligibleAbsenceTypes", "other:repeatPath", "/worktags", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Retrieves explicitly recorded skills for a worker that are tracked and maintained as part of their professional profile in Workday.", "title", "WorkersExplicitSkills",
                "other:apiPath", "/workers/{ID}/explicitSkills/{subresourceID}", "other:apiPrefix", "/staffing/v7",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Fetches sources of explicit skills, such as self-reported skills, manager endorsements, or third-party assessments, providing context for skill validation.", "title", "WorkersExplicitSkillsSkillSources",
                "other:apiPath", "/workers/{ID}/explicitSkills/{subresourceID}", "other:apiPrefix", "/staffing/v7",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersExplicitSkills", "other:repeatPath", "/skillSources", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // This is updatable through PUT and insertable, but not deletable.
            list.add(new String[]{
                "TABLE", "desc", "Retrieves externally acquired skill levels for a worker from third-party systems, certifications, or external assessments.", "title", "WorkersExternalSkillLevel",
                "other:apiPath", "/workers/{ID}/externalSkillLevel/{subresourceID}", "other:apiPrefix", "/staffing/v7",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:updateMethod", "PUT", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves a worker’s personal and professional goals, including development plans and performance objectives.", "title", "WorkersGoals",
                "other:apiPath", "/workers/{ID}/goals/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Fetches activities associated with a worker’s goals, such as milestones, progress updates, or feedback related to goal completion.", "title", "WorkersGoalsActivityStreamableItem",
                "other:apiPath", "/workers/{ID}/goals/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersGoals", "other:repeatPath", "/activityStreamableItem", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Links worker goals to associated performance reviews, providing insights into progress and evaluation alignment.", "title", "WorkersGoalsAssociatedReviews",
                "other:apiPath", "/workers/{ID}/goals/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersGoals", "other:repeatPath", "/associatedReviews", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves the categories assigned to worker goals, such as career growth, leadership development, or compliance training.", "title", "WorkersGoalsCategory",
                "other:apiPath", "/workers/{ID}/goals/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersGoals", "other:repeatPath", "/category", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Links worker goals to broader initiatives, such as department objectives or company-wide targets, for performance tracking.", "title", "WorkersGoalsRelatesTo",
                "other:apiPath", "/workers/{ID}/goals/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersGoals", "other:repeatPath", "/relatesTo", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves historical employment records for a worker, including job changes, salary adjustments, and departmental transfers.", "title", "WorkersHistory",
                "other:apiPath", "/workers/{ID}/history/{subresourceID}", "other:apiPrefix", "/common/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Fetches pending and completed tasks from a worker's Workday inbox, such as approvals, performance evaluations, and training assignments.", "title", "WorkersInboxTasks",
                "other:apiPath", "/workers/{ID}/inboxTasks/{subresourceID}", "other:apiPrefix", "/common/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves detailed information on leaves of absence taken by a worker, including duration, type of leave, and status.", "title", "WorkersLeavesOfAbsence",
                "other:apiPath", "/workers/{ID}/leavesOfAbsence/{subresourceID}", "other:apiPrefix", "/absenceManagement/v3",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Reads /additionalFields entries from the WorkersLeavesOfAbsence table.", "title", "WorkersLeavesOfAbsenceAdditionalFields",
                "other:apiPath", "/workers/{ID}/leavesOfAbsence/{subresourceID}", "other:apiPrefix", "/absenceManagement/v3",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersLeavesOfAbsence", "other:repeatPath", "/additionalFields", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves details about the organizations or departments a worker is associated with, including hierarchical structure and reporting relationships.", "title", "WorkersOrganizations",
                "other:apiPath", "/workers/{ID}/organizations/{subresourceID}", "other:apiPrefix", "/common/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves pay slips for a worker, detailing earnings, deductions, tax information, and net pay over different pay periods.", "title", "WorkersPaySlips",
                "other:apiPath", "/workers/{ID}/paySlips/{subresourceID}", "other:apiPrefix", "/common/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // The path ends without "{subresourceID}", so it is collection-only while still owned
            // by Workers. WorkersValidTimeOffDates below follows the same pattern.
            list.add(new String[]{
                "VIEW", "desc", "Fetches details about the worker’s applicable pay periods, leave cycles, or reporting periods based on their employment schedule.", "title", "WorkersPeriod",
                "other:apiPath", "/workers/{ID}/period", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Retrieves instances where a worker has requested feedback on their own performance from colleagues, managers, or peers.", "title", "WorkersRequestedFeedbackOnSelfEvents",
                "other:apiPath", "/workers/{ID}/requestedFeedbackOnSelfEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Fetches attachments linked to feedback requests initiated by a worker, such as self-evaluations or supporting documents.", "title", "WorkersRequestedFeedbackOnSelfEventsBusinessProcessParametersAttachments",
                "other:apiPath", "/workers/{ID}/requestedFeedbackOnSelfEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersRequestedFeedbackOnSelfEvents", "other:repeatPath", "/businessProcessParameters/attachments", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves comments related to feedback requests initiated by a worker, providing additional context to the request.", "title", "WorkersRequestedFeedbackOnSelfEventsBusinessProcessParametersComments",
                "other:apiPath", "/workers/{ID}/requestedFeedbackOnSelfEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersRequestedFeedbackOnSelfEvents", "other:repeatPath", "/businessProcessParameters/comments", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Lists questions included in a worker’s self-requested feedback, enabling structured evaluation.", "title", "WorkersRequestedFeedbackOnSelfEventsFeedbackQuestions",
                "other:apiPath", "/workers/{ID}/requestedFeedbackOnSelfEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersRequestedFeedbackOnSelfEvents", "other:repeatPath", "/feedbackQuestions", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Retrieves details on who has responded to a worker's self-requested feedback and their responses.", "title", "WorkersRequestedFeedbackOnSelfEventsFeedbackResponders",
                "other:apiPath", "/workers/{ID}/requestedFeedbackOnSelfEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersRequestedFeedbackOnSelfEvents", "other:repeatPath", "/feedbackResponders", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Retrieves feedback requests initiated by managers or peers regarding a specific worker.", "title", "WorkersRequestedFeedbackOnWorkerEvents",
                "other:apiPath", "/workers/{ID}/requestedFeedbackOnWorkerEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Fetches attachments related to feedback requests initiated by managers or peers for a worker.", "title", "WorkersRequestedFeedbackOnWorkerEventsBusinessProcessParametersAttachments",
                "other:apiPath", "/workers/{ID}/requestedFeedbackOnWorkerEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersRequestedFeedbackOnWorkerEvents", "other:repeatPath", "/businessProcessParameters/attachments", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves comments provided in feedback requests related to a worker’s performance.", "title", "WorkersRequestedFeedbackOnWorkerEventsBusinessProcessParametersComments",
                "other:apiPath", "/workers/{ID}/requestedFeedbackOnWorkerEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersRequestedFeedbackOnWorkerEvents", "other:repeatPath", "/businessProcessParameters/comments", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Lists evaluation questions used in peer or manager-initiated feedback for a worker.", "title", "WorkersRequestedFeedbackOnWorkerEventsFeedbackQuestions",
                "other:apiPath", "/workers/{ID}/requestedFeedbackOnWorkerEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersRequestedFeedbackOnWorkerEvents", "other:repeatPath", "/feedbackQuestions", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Retrieves a list of individuals who provided feedback in response to a manager or peer request regarding a worker.", "title", "WorkersRequestedFeedbackOnWorkerEventsFeedbackResponders",
                "other:apiPath", "/workers/{ID}/requestedFeedbackOnWorkerEvents/{subresourceID}", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkersRequestedFeedbackOnWorkerEvents", "other:repeatPath", "/feedbackResponders", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves key service dates for a worker, including hire date, tenure milestones, and eligibility dates for benefits.", "title", "WorkersServiceDates",
                "other:apiPath", "/workers/{ID}/serviceDates/{subresourceID}", "other:apiPrefix", "/staffing/v7",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "TABLE", "desc", "Lists skill items associated with a worker, including validated competencies and self-reported skills.", "title", "WorkersSkillItems",
                "other:apiPath", "/workers/{ID}/skillItems/{subresourceID}", "other:apiPrefix", "/staffing/v7",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves a collection of supervisory organizations that a worker manages, providing insight into their leadership responsibilities.", "title", "WorkersSupervisoryOrganizationsManaged",
                "other:apiPath", "/workers/{ID}/supervisoryOrganizationsManaged/{subresourceID}", "other:apiPrefix", "/common/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves details of a specified time off entry for a specified worker.", "title", "WorkersTimeOffDetails",
                "other:apiPath", "/workers/{ID}/timeOffDetails/{subresourceID}", "other:apiPrefix", "/absenceManagement/v3",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves individual time-off entries for a worker, including the request date, approval status, and duration.", "title", "WorkersTimeOffEntries",
                "other:apiPath", "/workers/{ID}/timeOffEntries/{subresourceID}", "other:apiPrefix", "/common/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves the specific time-off plan a worker is enrolled in, outlining accrual rules and available balances.", "title", "WorkersTimeOffPlans",
                "other:apiPath", "/workers/{ID}/timeOffPlans/{subresourceID}", "other:apiPrefix", "/common/v1",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Provides a summary of the total hours reported by a worker over a given period, including overtime and adjustments.", "title", "WorkersTimeTotals",
                "other:apiPath", "/workers/{ID}/timeTotals/{subresourceID}", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // This is a values lookup under "/values/workersToNotify". It is not owned by Workers
            // even though its title begins with "Workers".
            list.add(new String[]{
                "VIEW", "desc", "Retrieves a list of workers who need to be notified about specific tasks, events, or updates related to time tracking or HR activities.", "title", "WorkersToNotifyWorkersToNotifyValues",
                "other:apiPath", "/values/workersToNotify/workersToNotify", "other:apiPrefix", "/performanceEnablement/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves the valid time off dates for the specified worker ID for the given dates.", "title", "WorkersValidTimeOffDates",
                "other:apiPath", "/workers/{ID}/validTimeOffDates", "other:apiPrefix", "/absenceManagement/v3",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:ownerTable", "Workers", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves a worker time attestation.", "title", "WorkerTimeAttestation",
                "other:apiPath", "/workerTimeAttestation/{ID}", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "false",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // This row is owned by WorkerTimeAttestation but has a fixed path segment instead of
            // "{subresourceID}", so it is collection-only. It is also one of the rows with an
            // empty desc.
            list.add(new String[]{
                "VIEW", "desc", "", "title", "WorkerTimeAttestationFollowupTimeAttestationPrompt",
                "other:apiPath", "/workerTimeAttestation/{ID}/followupTimeAttestationPrompt", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:ownerTable", "WorkerTimeAttestation", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // The parentTable is itself an owned, collection-only row, so this row sits two levels
            // below WorkerTimeAttestation. It repeats the parent's apiPath.
            list.add(new String[]{
                "VIEW", "desc", "Reads /responses entries from the WorkerTimeAttestationFollowupTimeAttestationPrompt table.", "title", "WorkerTimeAttestationFollowupTimeAttestationPromptResponses",
                "other:apiPath", "/workerTimeAttestation/{ID}/followupTimeAttestationPrompt", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:ownerTable", "WorkerTimeAttestation", "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkerTimeAttestationFollowupTimeAttestationPrompt", "other:repeatPath", "/responses", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "", "title", "WorkerTimeAttestationFollowupWorkerTimeAttestation",
                "other:apiPath", "/workerTimeAttestation/{ID}/followupWorkerTimeAttestation", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "true", "other:isinternal", "true",
                "other:ownerTable", "WorkerTimeAttestation", "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            list.add(new String[]{
                "VIEW", "desc", "Retrieves individual worker time blocks, detailing specific periods of reported work hours or absences.", "title", "WorkerTimeBlocks",
                "other:apiPath", "/workerTimeBlocks/{ID}", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:repeatPath", "/", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
            // This is the last row. Any new row appended after it must use titles already defined
            // above for its parentTable or ownerTable.
            list.add(new String[]{
                "VIEW", "desc", "Fetches detailed calculations applied to worker time blocks, including adjustments for overtime, breaks, and pay rate variations.", "title", "WorkerTimeBlocksCalculatedTimeDetails",
                "other:apiPath", "/workerTimeBlocks/{ID}", "other:apiPrefix", "/timeTracking/v5",
                "other:collectionOnly", "false", "other:isinternal", "true",
                "other:parentRepeatPath", "/", "other:parentSliced", "false",
                "other:parentTable", "WorkerTimeBlocks", "other:repeatPath", "/calculatedTimeDetails", "other:supportLimitOffset", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
        }

    static
    {
        List<String[]> entries = new ArrayList<String[]>();
        addSchemaDefinitions(entries);
        addTableDefinitions(entries);
        addTableDescriptors(entries);
        for (String[] entry : entries)
        {
            Hashtable<String, String> definition = new Hashtable<String, String>();
            definition.put("type", entry[0]);
            for (int i = 1; i + 1 < entry.length; i += 2)
                definition.put(entry[i], entry[i + 1]);
            definitions.put(definition.get("title").toLowerCase(), definition);
        }
    }

    /** The definition of a table by its title (case aside): type (TABLE or VIEW), title, desc and the other:* values; null for none. */
    public static Hashtable<String, String> get(String title)
    {
        return title == null ? null : definitions.get(title.toLowerCase());
    }

    /** The titles of all tables, sorted. */
    public static List<String> titles()
    {
        List<String> titles = new ArrayList<String>();
        for (Hashtable<String, String> definition : definitions.values())
            titles.add(definition.get("title"));
        Collections.sort(titles);
        return titles;
    }
}
