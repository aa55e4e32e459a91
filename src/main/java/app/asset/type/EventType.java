package app.asset.type;

/**
 * A list of event names supported by the API.
 */
public enum EventType {
	/**
	 * Unknown
	 */
	UNKNOWN("Unknown"),

	CREATED("Created"),

	TRANSFER("Transfer"),

	SALE("Sale"),

	/**
	 * Offer
	 */
	OFFER("Offer"),

	/**
	 * Listing
	 */
	LIST("List"),

	CANCEL("Cancel"),

	/**
	 * Cancel bid offer
	 */
	BIDCANCEL("BidCancel"),

	/**
	 * NFT Approval
	 */
	NFT_APPROVAL("NFT_Approval"),

	/**
	 * NFT Approval for all
	 */
	NFT_APPROVALFORALL("NFT_ApprovalForAll"),
	/**
	 * ERC20 transfer
	 */
	ERC20_TRANSFER("ERC20_Transfer"),
	/**
	 * ERC20 approval
	 */
	ERC20_APPROVAL("ERC20_Approval"),

	/*
	 * An enumeration which might represent an unrecognized value.
	 *   Avoid switching on this value, instead switch on the known values
	 *   and provide a default.  You should only use this value if you're sure
	 *   you know what it is.
	 */
	UNKNOWN_VALUE("$UNKNOWN");

	/**
	 * Wire string for this event, written to requests by ActivityFilter in place of the constant
	 * name, for example NFT_APPROVAL is sent as "NFT_Approval".
	 */
	private final String label;

	EventType(String s) {
		label = s;
	}

	/**
	 * Exact, case-sensitive match on the label. Null or an unlisted label returns UNKNOWN_VALUE
	 * instead of throwing. "Unknown" maps to UNKNOWN, which is a separate constant.
	 */
	public static EventType fromLabel(String arg) {
		EventType[] types = values();
		int length = types.length;

		for(int i = 0; i < length; ++i) {
			EventType e = types[i];
			if(e.label.equals(arg)) {
				return e;
			}
		}

		return UNKNOWN_VALUE;
	}

	public String getLabel() {
		return this.label;
	}
}
