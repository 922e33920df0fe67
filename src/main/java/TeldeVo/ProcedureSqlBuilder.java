package TeldeVo;

final class ProcedureSqlBuilder
{
	private String definer = "admin";
	private String procedureName;
	private ProcedureParameter[] parameters;
	private StringBuilder buffer = new StringBuilder();

	/**
	 * Sets the procedure name
	 * @param procedureName
	 */
	public void setProcedureName(String procedureName)
	{
		this.procedureName = procedureName;
	}

	/**
	 * Sets the procedure parameters
	 * @param parameters
	 */
	public void setParameters(ProcedureParameter[] parameters)
	{
		this.parameters = parameters;
	}

	/**
	 * @return the formatted procedure parameter list
	 */
	public String getParameterList()
	{
		buffer.setLength(0);
		if (parameters != null)
		{
			for (ProcedureParameter param : parameters)
			{
				if (buffer.length() > 0)
					buffer.append(", ");

				// Parameter direction
				if (param.getDirection() == 1) // Input parameter
					buffer.append("");
				else if (param.getDirection() == 2) // Input output parameter
					buffer.append("INOUT ");
				else if (param.getDirection() == 4) // Output parameter
					buffer.append("OUT ");
				else
					buffer.append("");

				// Parameter name
				buffer.append(param.getName()).append(" ");
				// Parameter MySQL data type
				buffer.append(MysqlColumnTypes.toSqlTypeName(param.getDataType(), param.getLength(), param.getPrecision(), param.getScale(), true));
			}
		}
		return buffer.toString();
	}

	/**
	 * Builds the procedure CREATE sql statement
	 */
	public String buildCreateSql()
	{
		String parameterList = getParameterList();
		buffer.setLength(0);
		buffer.append("CREATE DEFINER=`").append(definer).append("`@`localhost` PROCEDURE `");
		buffer.append(procedureName).append("`(").append(parameterList).append(")").append(System.lineSeparator());
		buffer.append("\tREADS SQL DATA").append(System.lineSeparator());
		buffer.append("BEGIN").append(System.lineSeparator());
		buffer.append("END");
		return buffer.toString();
	}
}
