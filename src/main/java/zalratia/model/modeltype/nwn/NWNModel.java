/*
 * Model type produced by NWNTextLoader; all storage comes from BaseModel.
 */
package zalratia.model.modeltype.nwn;

import zalratia.model.BaseModel;

public class NWNModel extends BaseModel {
}
