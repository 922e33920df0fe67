package TeldeVo;

import java.util.Iterator;
import java.util.List;

/**
 * ALTER statement for the remote server
 */
final class AlterStatement extends StatementFormatter
{
    // ##################################################################################################
    // #  Public Methods
    // ##################################################################################################
    
    /**
     * Returns the ALTER statement.
     * 
     * @return the ALTER statement.
     */
    public String toSql()
    {
        // Any node other than an ALTER command yields an empty string.
        if (!(node instanceof AlterCommand))
        {
            return "";
        }
        
        AlterCommand alter = (AlterCommand)node;
        
        // Database
        // ALTER DATABASE [IF EXISTS] <name>
        // param1 = 'value1', param2 = 'value2'...
        // ---
        // User
        // ALTER USER [IF EXISTS] <userName>
        // IDENTIFIED BY '*****'
        StringBuilder statement = new StringBuilder();
        
        statement.append("ALTER ");
        
        if (alter.getScope() == KeyScope.USER)
        {
            statement.append("USER ");
        }
        else
        {
            statement.append("DATABASE ");
        }
        
        if (alter.isIfExists())
        {
            statement.append("IF EXISTS ");
        }
        
        statement.append(alter.getName());
        
        if (alter.getScope() == KeyScope.USER)
        {
            // The real password is never written; the text always shows a masked value.
            statement.append(" IDENTIFIED BY '");

            statement.append("*****'");
        }
        else
        {
            List settings = alter.getSettingNames();

            StringBuilder settingList = new StringBuilder();

            for (Iterator it = settings.iterator(); it.hasNext();)
            {
                if (settingList.length() > 0)
                {
                    settingList.append(", ");
                }

                ConnectionProperty setting = alter.getSetting((String)it.next());
                
                settingList.append(setting.name).append(" = '");
                
                // DBURL values go through cleanUrl, which may hide credentials depending on
                // hideCredentials.
                if (StringUtils.equalsIgnoreCase("DBURL", setting.name))
                {
                    settingList.append(StringUtils.cleanUrl(setting.value, hideCredentials));
                }
                else
                {
                    settingList.append(setting.value);
                }
                
                settingList.append("'");
            }

            // Settings are joined by ", ", e.g. "ALTER DATABASE db a = '1', b = '2'".
            statement.append(" ");

            statement.append(settingList.toString());
        }
        
        return statement.toString();
    }
}
