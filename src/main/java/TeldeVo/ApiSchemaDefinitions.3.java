package TeldeVo;
import java.util.Hashtable;
import java.util.List;

public class ApiSchemaDefinitions {

    private Hashtable<String, String> hEntries = new Hashtable<String, String>();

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

    }
