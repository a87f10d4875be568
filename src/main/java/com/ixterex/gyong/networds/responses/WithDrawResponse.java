/*
 * Holds the withdrawal page: a description text and the list of amount options in WithdrawListDTO.
 */
package com.ixterex.gyong.networds.responses;

import java.util.List;

public class WithDrawResponse {

    public String withdrawDesc;
    public List<WithdrawListDTO> withdrawConfList;

    public String getWithdrawDesc() {
        return withdrawDesc;
    }

    public List<WithdrawListDTO> getWithdrawConfList() {
        return withdrawConfList;
    }

    /**
     * One withdrawal option: optionId, the amount as a double, and two counts, txConfNumber and
     * txNumber. All are primitives that hold 0 until set.
     */
    public static class WithdrawListDTO {

        public int optionId;
        public double amount;
        public int txConfNumber;
        public int txNumber;

        public int getOptionId() {
            return optionId;
        }

        public double getAmount() {
            return amount;
        }

        public int getTxConfNumber() {
            return txConfNumber;
        }

        public int getTxNumber() {
            return txNumber;
        }
    }
}
